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
 * Title bar: on the left a back image and a text button (bolong_title_left_text_btn), the title
 * in the centre, and on the right a text button, an icon button (chat_further_area) and a long
 * text button (right_long_button).
 */
public class BoLongTitleBarView extends RelativeLayout {
	private final View leftImgBtn;
	private final TextView leftTextBtn;
	private final TextView titleText;
	private final TextView rightTextBtn;
	private final ImageView rightBtn;
	private final TextView rightLongBtn;
	private final View splitLine;

	public BoLongTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_bolong_title_bar, this);
		leftImgBtn = findViewById(R.id.bolong_title_left_img_btn);
		leftTextBtn = (TextView) findViewById(R.id.bolong_title_left_text_btn);
		titleText = (TextView) findViewById(R.id.bolong_title_center_text);
		rightTextBtn = (TextView) findViewById(R.id.bolong_title_right_text_btn);
		rightBtn = (ImageView) findViewById(R.id.chat_further_area);
		rightLongBtn = (TextView) findViewById(R.id.right_long_button);
		splitLine = findViewById(R.id.bolong_title_split_line);
	}

	/** Visibility of each part, from left to right. */
	public void setCommonTitle(int leftImg, int leftText, int title, int rightText, int rightIcon,
			int rightLong) {
		leftImgBtn.setVisibility(leftImg);
		leftTextBtn.setVisibility(leftText);
		titleText.setVisibility(title);
		rightTextBtn.setVisibility(rightText);
		rightBtn.setVisibility(rightIcon);
		rightLongBtn.setVisibility(rightLong);
	}

	public void setTitleCenter(CharSequence title) {
		titleText.setText(title);
	}

	public void setTitleCenter(int resId) {
		titleText.setText(resId);
	}

	public void setLeftBtnText(CharSequence text) {
		leftTextBtn.setText(text);
	}

	public void setLeftTextBtnOnclickListener(OnClickListener listener) {
		leftTextBtn.setOnClickListener(listener);
	}

	public void setRightBtnIcon(int resId) {
		rightBtn.setImageResource(resId);
	}

	public void setRightBtnOnclickListener(OnClickListener listener) {
		rightBtn.setOnClickListener(listener);
	}

	public void setRightLongBtnText(int resId) {
		rightLongBtn.setText(resId);
	}

	public void setRightLongBtnTextOnclickListener(OnClickListener listener) {
		rightLongBtn.setOnClickListener(listener);
	}

	public void setSplitLinesVisibility(boolean visible) {
		splitLine.setVisibility(visible ? VISIBLE : GONE);
	}
}
