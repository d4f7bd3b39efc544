package com.galvotia.bolonggame.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page of FragmentPageAdapter: shows the view at its position of the shared view list.
 */
@SuppressLint("ValidFragment")
public class ForumPageFragment extends Fragment {
    private List<View> views;
    private int position;

    public ForumPageFragment(Activity activity, List<View> views) {
        this.views = views;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = views.get(position);
        // A page view is shown by one fragment at a time.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
