package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvotia.bolonggame.emoji.parser.EmojiParser;

/**
 * A TextView that shows the emoji in plain text as the app's pictures. Text that already has
 * spans (e.g. from EmojiParser) is shown as given.
 */
public class EmojiconTextView extends TextView {

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text != null && text.length() > 0 && !(text instanceof Spanned)) {
			text = EmojiParser.getInstance().parse(getContext(), text.toString());
		}
		super.setText(text, type);
	}
}
