package com.galvotia.bolonggame.emoji.parser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.EmojiMap;
import com.galvotia.bolonggame.emoji.EmojiSpan;
import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.emoji.GifDrawable;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns emoji in text into pictures: each emoji the app has a mipmap emoji_&lt;code points&gt;
 * for becomes that picture, and each EmojiMap key becomes its (animated) drawable. The text
 * itself stays as it was, so the result reads back as the same string.
 */
public class EmojiParser {
	private static EmojiParser instance;
	/** Code points in hex, joined by "_", to the mipmap that draws them. */
	private final Map<String, Integer> icons = new TreeMap<String, Integer>();

	protected EmojiParser() {
	}

	public static synchronized EmojiParser getInstance() {
		if (instance == null) {
			instance = new EmojiParser();
		}
		return instance;
	}

	/** Reads the emoji pictures the app has. */
	public synchronized void init(Context context) {
		if (!icons.isEmpty()) {
			return;
		}
		for (Field field : R.mipmap.class.getFields()) {
			String name = field.getName();
			if (name.matches("emoji_[0-9a-f]{4,5}(_[0-9a-f]{4,5})?")) {
				try {
					icons.put(name.substring(6), field.getInt(null));
				} catch (IllegalAccessException e) {
					// R's fields are public
				}
			}
		}
	}

	/** Every emoji the app has a picture for. */
	public List<Emojicon> getEmojicons(Context context) {
		init(context);
		List<Emojicon> list = new ArrayList<Emojicon>();
		for (String key : icons.keySet()) {
			StringBuilder emoji = new StringBuilder();
			for (String hex : key.split("_")) {
				emoji.appendCodePoint(Integer.parseInt(hex, 16));
			}
			if (key.length() == 4 && key.startsWith("00")) {
				// # and digits are emoji only as keycaps
				emoji.append('\u20e3');
			}
			list.add(new Emojicon(emoji.toString()));
		}
		return list;
	}

	public SpannableString parse(Context context, String text) {
		SpannableString result = new SpannableString(text == null ? "" : text);
		addEmojis(context, result);
		return result;
	}

	/** Puts a picture over each emoji of text that has none yet. */
	public void addEmojis(Context context, Spannable text) {
		init(context);
		Resources res = context.getResources();
		int size = (int) (20 * res.getDisplayMetrics().scaledDensity);
		String s = text.toString();
		for (int i = 0; i < s.length();) {
			int cp = s.codePointAt(i);
			int end = i + Character.charCount(cp);
			String key = String.format("%04x", cp);
			if (cp == '#' || (cp >= '0' && cp <= '9')) {
				if (end < s.length() && s.charAt(end) == '\u20e3') {
					end++;
				} else {
					key = null;
				}
			} else if (cp >= 0x1f1e6 && cp <= 0x1f1ff && end < s.length()) {
				int next = s.codePointAt(end);
				if (next >= 0x1f1e6 && next <= 0x1f1ff) {
					key += "_" + Integer.toHexString(next);
					end += Character.charCount(next);
				}
			}
			Integer id = key == null ? null : icons.get(key);
			if (id != null && !hasPicture(text, i, end)) {
				Drawable d = res.getDrawable(id);
				d.setBounds(0, 0, size, size);
				text.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			i = end;
		}
		for (Map.Entry<String, Integer> entry : EmojiMap.emojis.entrySet()) {
			String key = entry.getKey();
			for (int i = s.indexOf(key); i >= 0; i = s.indexOf(key, i + key.length())) {
				if (!hasPicture(text, i, i + key.length())) {
					text.setSpan(animated(res, entry.getValue()), i, i + key.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}

	private static boolean hasPicture(Spannable text, int start, int end) {
		return text.getSpans(start, end, DynamicDrawableSpan.class).length > 0;
	}

	/** An EmojiSpan playing the GIF resource, or the resource as a still picture if it is no GIF. */
	private static DynamicDrawableSpan animated(Resources res, int id) {
		InputStream in = res.openRawResource(id);
		GifDrawable gif = new GifDrawable(in, null);
		if (gif.getNumberOfFrames() > 0) {
			return new EmojiSpan(gif);
		}
		Drawable d = res.getDrawable(id);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return new ImageSpan(d);
	}
}
