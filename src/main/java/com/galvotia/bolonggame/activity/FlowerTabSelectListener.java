package com.galvotia.bolonggame.activity;

import android.support.design.widget.TabLayout;

class FlowerTabSelectListener implements TabLayout.OnTabSelectedListener {
	final DialogOneActivity activity;

	FlowerTabSelectListener(final DialogOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab paramTab) {
		// The value must be an integer string or parseInt throws. It is multiplied by flowerPrice,
		// so 5 at price 10 shows " 50 ".
		int i = Integer.parseInt(paramTab.getText().toString());
		activity.priceText.setText(" " + i * activity.flowerPrice + " ");
		int j = paramTab.getPosition();
		activity.viewPager.setCurrentItem(j);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab paramTab) {
		
	}

	@Override
	public void onTabReselected(TabLayout.Tab paramTab) {
		
	}
}
