package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.galvotia.bolonggame.fragment.ForumPageFragment;

import java.util.List;

/**
 * Every page gets a fresh ForumPageFragment that shares the same view list. The page count follows
 * that list.
 */
public class FragmentPageAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<View> views;
    private Activity activity;
    public FragmentPageAdapter(android.support.v4.app.FragmentManager fm, List<View> views, Activity activity) {
        super(fm);
        this.views = views;
        this.activity = activity;
    }

    // -2 marks every page as changed so the pager recreates it
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is not known here; it is set on the fragment once it is returned in
        // instantiateItem.
        return new ForumPageFragment(activity, views);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ForumPageFragment fragment = (ForumPageFragment) super.instantiateItem(container, position);
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return views != null && views.size()!=0 ? views.size() : 0;
    }
}
