package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.galvotia.bolonggame.fragment.PermissionGuideFragment;

import java.util.List;

/**
 * The pages of the floating-window permission guide: one PermissionGuideFragment per view of the
 * list, showing the step of its position.
 */
public class PageViewAdapter extends FragmentStatePagerAdapter {
    private List<View> views;
    private Activity activity;
    private int dot;

    public PageViewAdapter(FragmentManager fm, List<View> views, Activity activity) {
        super(fm);
        this.views = views;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        PermissionGuideFragment fragment = new PermissionGuideFragment(activity, views);
        fragment.setStep(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    /** The page whose dot is lit. */
    public void setDot(int position) {
        dot = position;
    }
}
