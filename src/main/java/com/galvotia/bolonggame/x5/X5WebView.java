package com.galvotia.bolonggame.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view for games and pages, built on the X5 WebView.
 */
public class X5WebView extends WebView {

	public X5WebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}

	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}
}
