package com.galvotia.bolonggame.activity;

import android.widget.RadioGroup;

/** A checked tab turns the pager to its page. */
class TopGameTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TopGameActivity activity;

    TopGameTabCheckedListener(TopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index >= 0) {
            activity.contentPager.setCurrentItem(index);
        }
    }
}
