/*
 * Pages through a fixed list of prebuilt views. Each page adds the view at its position to the
 * pager and returns that view as the page key, and destroying a page removes the same view again.
 * State saving is a no-op, so pages are always rebuilt from the list.
 */
package com.galvotia.bolonggame.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapter(List<View> views){
		this.views = views;
	}
	@Override
	public Parcelable saveState() {
		// Nothing is saved, and restoreState ignores whatever it is given.
		return null;
	}

	/**
	 * The view itself is returned as the page key, and isViewFromObject matches it by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A null list reports zero pages.
		return views!=null ?  views.size() : 0;

	}
	@Override
	public void finishUpdate(View container) {
	}
}
