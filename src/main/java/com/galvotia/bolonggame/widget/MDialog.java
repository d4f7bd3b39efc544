package com.galvotia.bolonggame.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

/**
 * A spinner with a message, shown while a request runs.
 */
public class MDialog extends Dialog {
	private final TextView messageText;

	public MDialog(Context context, CharSequence message) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.dialog_loading);
		messageText = (TextView) findViewById(R.id.loading_message);
		messageText.setText(message);
	}

	/** The title is the message, since the dialog has no title bar. */
	@Override
	public void setTitle(CharSequence title) {
		messageText.setText(title);
	}
}
