/*
 * Tab listener on the flower dialog: each tab label is a flower count, so selecting a tab shows
 * count times unit price and moves the view pager to the same position.
 */
package com.galvotia.bolonggame.activity;

import android.support.design.widget.TabLayout;

class FlowerTabSelectListener implements TabLayout.OnTabSelectedListener {
	final DialogOneActivity activity;

	FlowerTabSelectListener(final DialogOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int flowerCount = Integer.parseInt(tab.getText().toString());
		// For example, tab "5" with flowerPrice 10 shows " 50 ".
		activity.priceText.setText(" " + flowerCount * activity.flowerPrice + " ");
		int position = tab.getPosition();
		activity.viewPager.setCurrentItem(position);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}
}
