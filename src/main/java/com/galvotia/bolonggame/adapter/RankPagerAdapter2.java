/*
 * Gives a ViewPager one ranking page per PlayRankResult and takes each page's title from its
 * result. getItem creates the pages empty, and instantiateItem gives each page its result, its
 * index and the adapter's category. getCount reports zero pages for a null or empty list, and
 * getPageTitle returns null in that case.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galvotia.bolonggame.fragment.RankFragment;
import com.galvotia.bolonggame.model.PlayRankResult;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.List;

public class RankPagerAdapter2 extends FragmentStatePagerAdapter {

	private List<PlayRankResult> rankResults;
	private Context context;
	private String category;


	public RankPagerAdapter2(FragmentManager fm, List<PlayRankResult> results, Context context, String category) {
		super(fm);
		this.rankResults = results;
		this.context = context;
		this.category = category;
	}

	// Page fragment for the given position
	@Override
	public Fragment getItem(int position) {
		LogUtil.log("position = " + position);
		LogUtil.log("rankResults.size = " + rankResults.size());
		// The fragment receives only the context here; its data is set in instantiateItem.
		return new RankFragment(context);
	}

	// Page count
	@Override
	public int getCount() {
		int count = 0;
		if (rankResults == null || rankResults.size() == 0) {
			count = 0;
		} else {
			count = rankResults.size();
		}

		return count;
	}

	// Page title
	@Override
	public CharSequence getPageTitle(int position) {

		if (rankResults == null || rankResults.size() == 0) {
			return null;
		} else {
			// getTitle's value is converted with toString, so a null title throws
			// NullPointerException.
			return rankResults.get(position).getTitle().toString();
		}
	}

	// Item position: -2 makes every page be recreated on data change
	@Override
	public int getItemPosition(Object object) {
		return -2;
	}

	// Instantiates the page and hands it its data
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LogUtil.log("排行榜instantiateItem");
		// super either returns a fragment the state adapter restored or calls getItem, so setData
		// runs on both paths.
		RankFragment fragment = (RankFragment) super.instantiateItem(container,
				position);
		fragment.setData(rankResults.get(position), position, category);
		return fragment;
	}
}
