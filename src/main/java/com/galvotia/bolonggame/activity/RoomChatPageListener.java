/*
 * Keeps the emoji tab strip in step with the pager. When a page is selected, every child of
 * emojiTabContainer is deselected and the child at the same index is selected. Scroll callbacks
 * are ignored.
 */
package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;

class RoomChatPageListener implements ViewPager.OnPageChangeListener {

    final RoomChatActivity activity;

    RoomChatPageListener(RoomChatActivity activity) {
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
        for (int i = 0; i < activity.emojiTabContainer.getChildCount(); i++) {
            activity.emojiTabContainer.getChildAt(i).setSelected(false);
        }
        // This relies on tab i matching page i, so the container needs at least as many children
        // as the pager has pages.
        activity.emojiTabContainer.getChildAt(position).setSelected(true);
    }
}
