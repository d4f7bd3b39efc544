package com.galvotia.bolonggame.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The three rank tabs of TopGameActivity, in the order of its fragment list. */
class TopGamePagerAdapter extends FragmentPagerAdapter {
    final TopGameActivity activity;

    TopGamePagerAdapter(TopGameActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
