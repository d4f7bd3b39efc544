package com.galvotia.bolonggame.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.galvotia.bolonggame.emoji.parser.EmojiParser;

/**
 * Shows the emoji typed into an input box as the app's pictures.
 */
class EmojiTextWatcher implements TextWatcher {
	private final Context context;

	EmojiTextWatcher(Context context) {
		this.context = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		EmojiParser.getInstance().addEmojis(context, s);
	}
}
