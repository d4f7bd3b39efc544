/*
 * Shows a five-page swipeable help guide with a row of indicator dots under it. onCreate finds the
 * views, inflates the pages and attaches the adapter and the page-change listener, then builds one
 * dot per page. selectPage keeps the single disabled (selected) dot in step with a page position.
 * onResume points the shared socket client's callbacks at this screen's listener.
 */
package com.galvotia.bolonggame.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PageViewAdapter;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍悬浮框权限怎么开
 */
public class IsHaveManagerActivity extends FragmentBaseActivity {
	/**
	 * 主要监听Socket接受到后的动作
	 */
	private ISocketResponse socketListener = new IsHaveManagerSocketListener(this);
	PageViewAdapter pagerAdapter;
	private List<View> pageViews;
	private ViewPager viewPager;
	LinearLayout dotsContainer;
	int pageCount;
	private ImageView[] dots;

	private void initViewPager() {
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		// The page count is fixed at 5, so five copies of the same layout are inflated; the dot
		// count later follows pageViews.size(), not this field.
		pageCount = 5;
		for (int i = 0; i < pageCount; i++) {
			pageViews.add(inflater.inflate(R.layout.viewpager_layout, null));
		}
		pagerAdapter = new PageViewAdapter(getSupportFragmentManager(), pageViews, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new IsHaveManagerPageListener(this));
	}

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		dotsContainer = (LinearLayout) findViewById(R.id.ll);
	}

	/**
	 * Must run after initViewPager, because it sizes the dots from pageViews; onCreate keeps that
	 * order.
	 */
	private void initDots() {
		dots = new ImageView[pageViews.size()];
		// The bitmap is decoded only to read its width and height, so each dot view gets the
		// drawable's own size.
		Bitmap scr = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_dot);
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new ViewGroup.LayoutParams(scr.getWidth(), scr.getHeight()));
			iv.setBackgroundResource(R.drawable.double_dot_selector);
			dotsContainer.addView(iv);
		}
		// Children are read back by index, so dots[i] matches page i only while the container
		// starts with no children of its own.
		for (int i = 0; i < pageViews.size(); i++) {
			dots[i] = (ImageView) dotsContainer.getChildAt(i);
			dots[i].setEnabled(true);
		}

		// A disabled dot marks the current page in the selector background; page 0 starts selected
		// and all others enabled.
		currentDot = 0;
		dots[currentDot].setEnabled(false);
	}

	private int currentDot;

	/**
	 * Out-of-range or unchanged positions are ignored. Example with five pages: from 0,
	 * selectPage(3) disables dot 3, re-enables dot 0 and stores 3; selectPage(5) does nothing.
	 */
	final void selectPage(int position) {
		if (position < 0 || position > pageViews.size() - 1 || currentDot == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentDot].setEnabled(true);
		currentDot = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floatingwindow_main);
		findViews();
		initViewPager();
		initDots();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("打开悬浮框权限帮助页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("打开悬浮框权限帮助页面");
		MobclickAgent.onResume(this);
		// MainActivity.instance is a static reference; the listener is swapped only when both it
		// and its client exist.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

}
