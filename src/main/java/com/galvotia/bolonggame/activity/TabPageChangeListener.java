/*
 * Page listener for the contacts view pager that sets the title bar and the three tab labels'
 * colours and selected states when a page is chosen. Page 0 also reloads sessions, and page 2
 * sends message 3 to the activity's handler; scroll events and indices above 2 change nothing.
 */
package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;

import com.galvotia.bolonggame.R;

/**
 * 好友管理的选项卡滑动listener
 * 
 */ 
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
   final ConstactActivity activity;
	public TabPageChangeListener(ConstactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		// Pages 0 and 1 set the same tab state (friends green and unselected, messages and invites
		// grey and selected) and differ only in title and the session reload; page 2 inverts this.
		switch (index) {
		case 0:
			activity.titleBar.setTitleCenter(R.string.mine_room);
			activity.tabFriends.setTextColor(activity.getResources().getColor(R.color.base_green));
			activity.tabMessages.setTextColor(activity.getResources().getColor(R.color.base_gray_deep));
			activity.tabInvites.setTextColor(activity.getResources().getColor(R.color.base_gray_deep));

			activity.tabFriends.setSelected(false);
			activity.tabInvites.setSelected(true);
			activity.tabMessages.setSelected(true);
			// Sessions reload every time page 0 is chosen, not only the first time.
			activity.loadSessions();
			break;
		case 1:
			activity.titleBar.setTitleCenter("邀请");
			activity.tabFriends.setTextColor(activity.getResources().getColor(R.color.base_green));
			activity.tabMessages.setTextColor(activity.getResources().getColor(R.color.base_gray_deep));
			activity.tabInvites.setTextColor(activity.getResources().getColor(R.color.base_gray_deep));

			activity.tabFriends.setSelected(false);
			activity.tabInvites.setSelected(true);
			activity.tabMessages.setSelected(true);
			break;
		case 2:
			activity.titleBar.setTitleCenter(R.string.title_activity_personal_data);
			activity.tabFriends.setTextColor(activity.getResources().getColor(R.color.base_gray_deep));
			activity.tabInvites.setTextColor(activity.getResources().getColor(R.color.base_green));
			activity.tabMessages.setTextColor(activity.getResources().getColor(R.color.base_green));

			activity.tabFriends.setSelected(true);
			activity.tabInvites.setSelected(false);
			activity.tabMessages.setSelected(false);
			
			// Work for page 2 goes to the activity's handler as message 3 instead of running here.
			activity.handler.sendEmptyMessage(3);
			
			break;
		default:
			break;
		}
	}
}
