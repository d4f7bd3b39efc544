/*
 * Shows a full-screen promotional page whose cover image is loaded from the intent's img URL. The
 * detail button forwards the link, title and content extras to ActivityPageContentActivity and
 * closes this page, while the top bar and close button just close it. Unlike the other screens it
 * extends FragmentActivity directly, makes no analytics calls, does not swap the socket listener,
 * and publishes itself through the static instance field.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;

public class ActivityPageActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Set to this page in onCreate and never cleared here, so other classes can reach the most
	 * recently created page.
	 */
	public static ActivityPageActivity instance = null;
	private ImageView detailButton;
	private ImageView closeButton;
	private ImageView coverImage;
	private LinearLayout topBar;

	private String linkUrl;
	private String pageTitle;
	private String pageContent;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_page_top_relative:
			finish();
			break;

		case R.id.activity_page_detail:
			Intent intent = new Intent(ActivityPageActivity.this,
					ActivityPageContentActivity.class);
			intent.putExtra("link", linkUrl);
			intent.putExtra("title", pageTitle);
			intent.putExtra("content", pageContent);
			startActivity(intent);
			// Finishing after startActivity leaves the detail page in place of this one on the
			// back stack.
			finish();
			break;

		case R.id.activity_page_close:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested once the
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_activity);
		instance = this;
		topBar = (LinearLayout) findViewById(R.id.activity_page_top_relative);
		closeButton = (ImageView) findViewById(R.id.activity_page_close);
		coverImage = (ImageView) findViewById(R.id.activity_page_cover);
		detailButton = (ImageView) findViewById(R.id.activity_page_detail);
		String coverLink = getIntent().getStringExtra("img");
		// The link, title and content extras are kept in fields only so the detail click can pass
		// them on.
		linkUrl = getIntent().getStringExtra("link");
		pageTitle = getIntent().getStringExtra("title");
		pageContent = getIntent().getStringExtra("content");
		MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.loading));
		dialog.show();
		ImageLoaderHelper.getImageLoader(ActivityPageActivity.this).displayImage(coverLink,
				coverImage, ImageLoaderHelper.getDefaultOptions());
		dialog.dismiss();

		topBar.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		coverImage.setOnClickListener(this);
	}
}
