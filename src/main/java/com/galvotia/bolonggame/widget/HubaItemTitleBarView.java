package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

/**
 * Title bar with a back button on the left (title_bar_left_btn), the title, and on the right a
 * text button (title_btn_right) or an image button (mo_right_img).
 */
public class HubaItemTitleBarView extends RelativeLayout {
	private final TextView leftBtn;
	private final TextView titleText;
	private final View rightLayout;
	private final TextView rightBtn;
	private final ImageView rightImg;

	public HubaItemTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_huba_title_bar, this);
		leftBtn = (TextView) findViewById(R.id.title_bar_left_btn);
		titleText = (TextView) findViewById(R.id.huba_title_text);
		rightLayout = findViewById(R.id.right_layout);
		rightBtn = (TextView) findViewById(R.id.title_btn_right);
		rightImg = (ImageView) findViewById(R.id.mo_right_img);
	}

	/** Visibility of the left button, the title and the right side. */
	public void setCommonTitle(int left, int title, int right) {
		leftBtn.setVisibility(left);
		titleText.setVisibility(title);
		rightLayout.setVisibility(right);
	}

	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	public void setLeftBtnText(CharSequence text) {
		leftBtn.setText(text);
	}

	public void setLeftBtnOnclickListener(OnClickListener listener) {
		leftBtn.setOnClickListener(listener);
	}

	public void setRightBtnText(CharSequence text) {
		rightBtn.setText(text);
	}

	public void setRightBtnOnclickListener(OnClickListener listener) {
		rightBtn.setOnClickListener(listener);
	}

	public void setRightImg(int resId) {
		rightImg.setImageResource(resId);
		rightImg.setVisibility(VISIBLE);
	}

	public void setRightImgOnclickListener(OnClickListener listener) {
		rightImg.setOnClickListener(listener);
	}
}
