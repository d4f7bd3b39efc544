package com.galvotia.bolonggame.widget;

import android.content.Context;

import com.galvotia.bolonggame.R;

/**
 * The loading dialog with the default message; setTitle changes it.
 */
public class LoadingDialog extends MDialog {

	public LoadingDialog(Context context) {
		super(context, context.getString(R.string.loading));
	}
}
