/*
 * Pages a caller-owned list of ready-made views, using each view itself as its page key.
 */
package com.galvotia.bolonggame.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter3 extends PagerAdapter{

	public List<View> views;
	
	public ViewPagerAdapter3(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page is added at child index 0 and returned as its own key, which isViewFromObject
		// compares by identity.
		container.addView(views.get(position),0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		int index = views.indexOf(object);
		// Views still in the list report their current index; removed ones return POSITION_NONE,
		// so after reset the pager drops them.
		return index >= 0 ? index : POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	/** Shows the pages again after views changed. */
	public void reset() {
		notifyDataSetChanged();
	}
}
