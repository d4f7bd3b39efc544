package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.galvotia.bolonggame.emoji.EmojiMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's emoji (EmojiMap: text key to picture): their names, and text with each key shown
 * as its picture at the size of the text view's font.
 */
public class DeviceInfoLoader {

    public static List<String> load(Context context) {
        return new ArrayList<String>(EmojiMap.emojis.keySet());
    }

    public static CharSequence formatText(Context context, TextView view, String text) {
        SpannableString result = new SpannableString(text);
        int size = (int) view.getTextSize();
        for (Map.Entry<String, Integer> emoji : EmojiMap.emojis.entrySet()) {
            String key = emoji.getKey();
            int start = text.indexOf(key);
            while (start >= 0) {
                Drawable drawable = context.getResources().getDrawable(emoji.getValue());
                drawable.setBounds(0, 0, size, size);
                result.setSpan(new ImageSpan(drawable), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(key, start + key.length());
            }
        }
        return result;
    }

    public static CharSequence setEmojiText(Context context, TextView view, String text) {
        return formatText(context, view, text);
    }
}
