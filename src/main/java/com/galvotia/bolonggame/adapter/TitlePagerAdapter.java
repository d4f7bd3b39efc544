/*
 * Pages a fixed list of fragments, titling each page from the array entry at the same index.
 */
package com.galvotia.bolonggame.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 带标题的Fragment页面适配器
 */

public class TitlePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;
	public TitlePagerAdapter(android.support.v4.app.FragmentManager fm,List<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
