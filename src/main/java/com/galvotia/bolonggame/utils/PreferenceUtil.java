package com.galvotia.bolonggame.utils;

import android.content.Context;

/**
 * Same settings as PrefUtils, under the name some screens use.
 */
public class PreferenceUtil {

    public static String getValue(Context context, String key) {
        return PrefUtils.getString(context, key);
    }
}
