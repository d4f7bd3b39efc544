package com.galvotia.bolonggame.activity;

import android.support.design.widget.bk;
import android.support.design.widget.bo;

class FlowerTabSelectListener implements bk {
	final DialogOneActivity activity;

	FlowerTabSelectListener(final DialogOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(bo paramTab) {
		// The value must be an integer string or parseInt throws. It is multiplied by flowerPrice,
		// so 5 at price 10 shows " 50 ".
		int i = Integer.parseInt(paramTab.d().toString());
		activity.priceText.setText(" " + i * activity.flowerPrice + " ");
		int j = paramTab.c();
		activity.viewPager.setCurrentItem(j);
	}

	@Override
	public void b(bo paramTab) {
		
	}

	@Override
	public void c(bo paramTab) {
		
	}
}
