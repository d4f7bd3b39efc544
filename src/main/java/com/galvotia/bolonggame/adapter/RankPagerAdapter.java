/*
 * Supplies one CategoryGameListFragment page per ranking category, titled from the same result
 * list. getItem only creates a bare fragment. instantiateItem then sets the category id and
 * position on the fragment the state adapter returns, new or restored, so each page matches its
 * entry.
 */
package com.galvotia.bolonggame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.galvotia.bolonggame.activity.NetGameMoreSortActivity;
import com.galvotia.bolonggame.fragment.CategoryGameListFragment;
import com.galvotia.bolonggame.model.MyGameNameResult;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.List;

public class RankPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	private List<MyGameNameResult> rankResults;
	private NetGameMoreSortActivity activity;

	public RankPagerAdapter(android.support.v4.app.FragmentManager fm,
			List<MyGameNameResult> rankResults, NetGameMoreSortActivity activity) {
		super(fm);
		this.rankResults = rankResults;
		this.activity = activity;
	}

	/**
	 * 返回POSITION_NONE，数据改变时让页面重新创建
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		LogUtil.log("position = " + position);
		LogUtil.log("rankResults.size = " + rankResults.size());
		return new CategoryGameListFragment(activity);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LogUtil.log("排行榜instantiateItem");
		CategoryGameListFragment item = (CategoryGameListFragment) super.instantiateItem(container, position);
		// 给fragment设置正确的position
		item.setCategory(rankResults.get(position).getCategory_id(), position);
		return item;
	}

	@Override
	public int getCount() {
		 // A null or empty list gives zero pages, so the pager never asks for a page or title when
		 // there is no data.
		 return rankResults == null || rankResults.size() == 0 ? 0 :
		 rankResults.size();

	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (rankResults == null || rankResults.size() == 0) {
			return null;
		} else {
			// Reached only with a non-empty list; position must be below its size.
			return rankResults.get(position).getTitle_name().toString();
		}
	}

}
