package com.galvotia.bolonggame.adapter;

import android.app.Activity;

import com.galvotia.bolonggame.model.PersonalSpaceData;

import java.util.List;

/** The photo row of the space and of the profile editor (editable). */
public class PhotoListAdapter extends PhotoWallAdapter {

    public PhotoListAdapter(Activity activity, List<PersonalSpaceData.DataBean.PhotoListBean> photos,
                            boolean editable) {
        super(activity, photos, editable);
    }
}
