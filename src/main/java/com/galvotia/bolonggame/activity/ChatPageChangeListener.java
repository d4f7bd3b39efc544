package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatActivity2 activity;
    
    ChatPageChangeListener(ChatActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        // Only the indicator of the current page stays selected
        for(int j = 0; j < activity.pagerContainer.getChildCount(); j++){
            activity.pagerContainer.getChildAt(j).setSelected(false);
        }
        activity.pagerContainer.getChildAt(position).setSelected(true);                    
    }
}
