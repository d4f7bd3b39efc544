package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;

/** Moves the help screen's page indicator to the selected page. */
class GameHelpPageChangeListener implements ViewPager.OnPageChangeListener {
    final SinpleGameHelpActivity activity;

    GameHelpPageChangeListener(SinpleGameHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
