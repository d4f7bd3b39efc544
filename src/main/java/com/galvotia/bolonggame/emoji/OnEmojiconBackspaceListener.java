package com.galvotia.bolonggame.emoji;

import android.view.View;

/**
 * Told when the backspace key of the emoji panel is tapped.
 */
public interface OnEmojiconBackspaceListener {

	void onEmojiconBackspaceClicked(View v);
}
