package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * MToast's short message under the login screen's name.
 */
public class ToastUtil {

	public static void showShortToast(Context context, String text) {
		MToast.show(context, text, Toast.LENGTH_SHORT);
	}
}
