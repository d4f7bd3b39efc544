package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user.
 */
public class MToast {

	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
