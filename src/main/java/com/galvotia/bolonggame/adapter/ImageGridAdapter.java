package com.galvotia.bolonggame.adapter;

import android.app.Activity;

import com.galvotia.bolonggame.model.ImageUrl;
import com.galvotia.bolonggame.model.Topic;

import java.util.List;

/**
 * The pictures of the topic on its detail screen; the same grid as a list row's. The list holds
 * the topic's Topic.DataEntity.ImageUrl entries.
 */
public class ImageGridAdapter extends ImageGridAdapter2 {

    @SuppressWarnings("unchecked")
    public ImageGridAdapter(Activity activity, List<? extends ImageUrl> images) {
        super(activity, (List<Topic.DataEntity.ImageUrl>) images);
    }
}
