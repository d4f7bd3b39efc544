/*
 * Keeps the main screen's tab bar and header in step with the ViewPager's current page. Each of
 * the five pages, 0 to 4, colours and selects exactly one tab and clears the other four, and
 * stores a value in the activity's sessionCount. The header shows the avatar and topic views on
 * page 0 and a text label on pages 1 to 3, and the info bar is hidden on page 4. Scroll callbacks
 * are ignored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.support.v4.view.ViewPager;
import android.view.View;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: only onPageSelected changes the UI, but the interface requires this method.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Called once the pager settles on a page; each case sets the full tab state and returns, so
     * the result does not depend on the previous page, apart from the header views page 4 leaves
     * alone.
     */
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // The info bar is made visible on pages 0 to 3, undoing the hide done for page 4.
                this.activity.infoBar.setVisibility(View.VISIBLE);
                // The selected colour goes to the active tab and the normal colour to the other
                // four, and setSelected below marks the same tab.
                this.activity.homeTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                this.activity.newsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.friendsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.gameHubTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.mineTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.homeTab.setSelected(true);
                this.activity.newsTab.setSelected(false);
                this.activity.friendsTab.setSelected(false);
                this.activity.gameHubTab.setSelected(false);
                this.activity.mineTab.setSelected(false);
                // For pages 0 to 3, sessionCount equals the page index.
                this.activity.sessionCount = 0;
                // Page 0 is the only page that shows the avatar and topic views and hides the
                // label text.
                this.activity.avatarView.setVisibility(View.VISIBLE);
                this.activity.topicLayout.setVisibility(View.VISIBLE);
                this.activity.unreadText.setVisibility(View.GONE);
                return;
            case 1:
                this.activity.infoBar.setVisibility(View.VISIBLE);
                this.activity.homeTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.newsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                this.activity.friendsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.gameHubTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.mineTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.homeTab.setSelected(false);
                this.activity.newsTab.setSelected(true);
                this.activity.friendsTab.setSelected(false);
                this.activity.gameHubTab.setSelected(false);
                this.activity.mineTab.setSelected(false);
                this.activity.sessionCount = 1;
                this.activity.avatarView.setVisibility(View.GONE);
                this.activity.topicLayout.setVisibility(View.GONE);
                // Pages 1 to 3 reuse unreadText as a header label, setting its text before showing
                // it.
                this.activity.unreadText.setText("消息");
                this.activity.unreadText.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.activity.infoBar.setVisibility(View.VISIBLE);
                this.activity.homeTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.newsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.friendsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                this.activity.gameHubTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.mineTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.homeTab.setSelected(false);
                this.activity.newsTab.setSelected(false);
                this.activity.friendsTab.setSelected(true);
                this.activity.gameHubTab.setSelected(false);
                this.activity.mineTab.setSelected(false);
                this.activity.sessionCount = 2;
                this.activity.avatarView.setVisibility(View.GONE);
                this.activity.topicLayout.setVisibility(View.GONE);
                this.activity.unreadText.setText("好友");
                this.activity.unreadText.setVisibility(View.VISIBLE);
                return;
            case 3:
                this.activity.infoBar.setVisibility(View.VISIBLE);
                this.activity.homeTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.newsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.friendsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.gameHubTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                this.activity.mineTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.homeTab.setSelected(false);
                this.activity.newsTab.setSelected(false);
                this.activity.friendsTab.setSelected(false);
                this.activity.gameHubTab.setSelected(true);
                this.activity.mineTab.setSelected(false);
                this.activity.sessionCount = 3;
                this.activity.avatarView.setVisibility(View.GONE);
                this.activity.topicLayout.setVisibility(View.GONE);
                this.activity.unreadText.setText("圈圈");
                this.activity.unreadText.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Page 4 hides the whole info bar and does not touch avatarView, topicLayout or
                // unreadText, so they keep the state the previous page set until the pager moves
                // back.
                this.activity.infoBar.setVisibility(View.GONE);
                this.activity.homeTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.newsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.friendsTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.gameHubTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_normal));
                this.activity.mineTab.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                this.activity.homeTab.setSelected(false);
                this.activity.newsTab.setSelected(false);
                this.activity.friendsTab.setSelected(false);
                this.activity.gameHubTab.setSelected(false);
                this.activity.mineTab.setSelected(true);
                // Page 4 stores 3, the same value page 3 stores, so sessionCount alone does not
                // tell these two pages apart.
                this.activity.sessionCount = 3;
                return;
            // Positions outside 0 to 4 leave the UI unchanged.
            default:
                return;
        }
    }

    /**
     * Empty for the same reason as onPageScrolled.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
