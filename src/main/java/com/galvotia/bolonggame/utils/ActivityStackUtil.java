package com.galvotia.bolonggame.utils;

import android.app.Activity;

/**
 * Instance access to the screen stack kept by ActivityStack2.
 */
public class ActivityStackUtil {

    private static final ActivityStackUtil instance = new ActivityStackUtil();

    public static ActivityStackUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        ActivityStack2.addActivity(activity);
    }
}
