/*
 * Backs the gallery ViewPagerFixed with a list of prebuilt page views, and each view serves as
 * both the page and its key object. count caches the list size and is only updated by the
 * constructor and setViews, so after the list changes it has to be handed back through setViews.
 */
package com.galvotia.bolonggame.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.galvotia.bolonggame.zoom.ViewPagerFixed;

import java.util.ArrayList;

class GalleryPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private int count;
    final GalleryActivity activity;

    public GalleryPagerAdapter(GalleryActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        count = views == null ? 0 : views.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, which is how
        // a deleted image disappears from the pager.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // position % count divides by count, so count must be nonzero here. Any exception from
        // addView is ignored, and the view is still returned as the page key.
        try {
            ((ViewPagerFixed) container).addView(views.get(position % count), 0);
        } catch (Exception e) {
        }
        return views.get(position % count);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPagerFixed) container).removeView(views.get(position % count));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void finishUpdate(View container) {
    }

}
