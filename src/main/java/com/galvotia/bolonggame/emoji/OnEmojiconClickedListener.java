package com.galvotia.bolonggame.emoji;

/**
 * Told when an emoji of the emoji panel is tapped.
 */
public interface OnEmojiconClickedListener {

	void onEmojiconClicked(Emojicon emojicon);
}
