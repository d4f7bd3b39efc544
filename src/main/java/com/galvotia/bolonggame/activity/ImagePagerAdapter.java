/*
 * Pager adapter over a list of page views for ImgPageActivity. The page count is read from the
 * list once, at construction. Each position maps to views.get(position % count). instantiateItem
 * adds that view to the ViewPagerFixed container and returns the view itself as the page key,
 * which isViewFromObject compares by identity.
 */
package com.galvotia.bolonggame.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.galvotia.bolonggame.zoom.ViewPagerFixed;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
    public ImagePagerAdapter(ImgPageActivity imgpageactivity, ArrayList arraylist) {
        super();
        activity = imgpageactivity;
        views = arraylist;
        int i;
        if (arraylist == null)
            i = 0;
        else
            i = arraylist.size();
        // count is fixed here, so getCount does not follow later changes to the list's size. A
        // null list gives 0 pages.
        count = i;
    }

    public void b(View view) {
    }

    // always rebuild pages when the data set changes
    @Override
    public int getItemPosition(Object obj) {
        // The value -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(View view, int i) {
        // Any exception from addView is swallowed and the view is still returned as the key. For
        // example, position 5 with 3 views yields views.get(2).
        try {
            ((ViewPagerFixed)view).addView((View)views.get(i % count), 0);
        }
        catch(Exception exception) { }
        return views.get(i % count);
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPagerFixed)view).removeView((View)views.get(i % count));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    private ArrayList<View> views;
    private int count;
    final ImgPageActivity activity;
}
