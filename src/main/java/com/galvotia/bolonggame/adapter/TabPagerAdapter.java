/*
 * Pages a ViewPager with TabFragment instances, one per entry in the page-view list. The count
 * follows the list size, and every fragment receives the same activity, list and argument. Each
 * fragment learns its page index through setPosition once the base class has created or restored
 * it.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galvotia.bolonggame.fragment.TabFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<View> pageViews;

    private Activity activity;
    private String fragmentArg;

    public TabPagerAdapter(FragmentManager fragmentManager, List<View> pageViews, Activity activity, String arg) {
        super(fragmentManager);
        this.pageViews = pageViews;
        this.activity = activity;
        this.fragmentArg = arg;
    }

    @Override
    public int getItemPosition(Object object) {//这个方法会在每次页面刷新，或调用notifyDataSetChanged()之后被调用
        // POSITION_NONE marks every existing fragment as gone, so notifyDataSetChanged discards
        // and recreates all pages instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call. Its position is not given here; it is set
        // afterwards in instantiateItem.
        return new TabFragment(activity, pageViews, fragmentArg);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        return (pageViews == null || pageViews.size() == 0) ? 0 : pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment it already holds, or create one through getItem and
        // restore its saved state. Setting the position here covers both paths.
        TabFragment fragment = (TabFragment) super.instantiateItem(container, position);
        fragment.setPosition(position);
        return fragment;
    }
}
