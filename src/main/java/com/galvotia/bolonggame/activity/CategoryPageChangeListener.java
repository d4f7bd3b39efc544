package com.galvotia.bolonggame.activity;

import android.support.v4.view.ViewPager;

import com.galvotia.bolonggame.utils.LogUtil;

/** Notes the category whose page is shown. */
class CategoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final NetGameMoreSortActivity activity;

    CategoryPageChangeListener(NetGameMoreSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("游戏分类: " + activity.categories.get(position).getTitle_name());
    }
}
