package com.galvotia.bolonggame.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class TextClickListener implements android.view.View.OnClickListener {
	final ConstactActivity activity;
	final TextView textView;

	TextClickListener(ConstactActivity constactactivity, TextView textview) {
		super();
		activity = constactactivity;
		textView = textview;
	}

	public void onClick(View view) {
		String text = textView.getText().toString();
		Toast.makeText(activity, text, 0).show();
		if (activity.groups != null && activity.groups.size() >= 0)
			activity.groupListView.setSelection(activity.letterIndex(text));
	}
}
