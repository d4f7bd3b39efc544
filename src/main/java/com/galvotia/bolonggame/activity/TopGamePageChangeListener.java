package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/** A page turned to checks its tab. */
class TopGamePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TopGameActivity activity;

    TopGamePageChangeListener(TopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
    }
}
