/*
 * Page listener for the manager pager. On each selection it hides the dot indicator on the last
 * page and shows it on the others, then passes the position to the activity's selectPage and the
 * adapter's setDot.
 */
package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/** 管理员页面滑动页面监听器 */
class IsHaveManagerPageListener implements ViewPager.OnPageChangeListener {
    final IsHaveManagerActivity activity;

    IsHaveManagerPageListener(IsHaveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {// 页面选择响应函数
        // Example: with pageCount 4, only position 3 hides the dots.
        if (position == activity.pageCount - 1) {
            activity.dotsContainer.setVisibility(View.GONE);
        } else {
            activity.dotsContainer.setVisibility(View.VISIBLE);
        }
        activity.selectPage(position);
        activity.pagerAdapter.setDot(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 滑动中。。。

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 当滑动状态改变时调用

    }
}
