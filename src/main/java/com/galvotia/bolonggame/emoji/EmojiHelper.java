package com.galvotia.bolonggame.emoji;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The emoji panel of the chat screens and typing emoji into their input box.
 */
public class EmojiHelper {

	/**
	 * A panel of all emoji with a backspace key; taps go to listener (and to its backspace
	 * method when it is an OnEmojiconBackspaceListener). Unless useSystemDefault, the panel and
	 * the input box show emoji as the app's pictures instead of the system font. showSel asks for
	 * the page selector, which a one-page panel does not have.
	 */
	public static Fragment createEmojiFragment(boolean showSel, boolean useSystemDefault,
			EditText input, OnEmojiconClickedListener listener) {
		EmojiconGridFragment fragment = new EmojiconGridFragment();
		fragment.setup(useSystemDefault, listener);
		if (!useSystemDefault) {
			input.addTextChangedListener(new EmojiTextWatcher(input.getContext()));
		}
		return fragment;
	}

	/** Puts the emoji in place of the input box's selection. */
	public static void input(EditText input, Emojicon emojicon) {
		int start = Math.max(input.getSelectionStart(), 0);
		int end = Math.max(input.getSelectionEnd(), 0);
		Editable text = input.getText();
		text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
	}

	/** Deletes what the backspace key would: the selection, or the emoji or letter before the cursor. */
	public static void deleteEmoji(EditText input) {
		input.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0));
		input.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, 0));
	}
}
