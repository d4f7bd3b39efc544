package com.galvotia.bolonggame.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Serves pages from a fixed list of views.
 */
public class ViewPagerAdapter extends android.support.v4.view.bt {
	private List<View> views;

	public ViewPagerAdapter(List<View> views){
		this.views = views;
	}
	@Override
	public Parcelable a() {
		return null;
	}

	/**
	 * The view itself is returned as the page key, and a(View, Object) matches it by identity.
	 */
	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void a(View container) {
	}

	/**
	 * Removes by position from the same list used when adding, so the list must not change while
	 * pages are shown.
	 */
	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public int b() {
		return views!=null ?  views.size() : 0;

	}
	@Override
	public void b(View container) {
	}
}
