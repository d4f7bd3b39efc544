package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;

/** A picture swiped to updates the page counter. */
class ImgPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImgPageActivity activity;

    ImgPageChangeListener(ImgPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showPage();
    }
}
