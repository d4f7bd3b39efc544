package com.galvotia.bolonggame.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ImageLoaderHelper under the names the profile editor uses.
 */
public class ImageLoaderUtil {

    public static ImageLoader getInstance(Context context) {
        return ImageLoaderHelper.getImageLoader(context);
    }

    public static DisplayImageOptions getDisplayOptions() {
        return ImageLoaderHelper.getAvatarOptions();
    }
}
