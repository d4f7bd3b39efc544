package com.galvotia.bolonggame.utils;

import android.content.Context;

/**
 * Resources looked up by name (the photo-picker screens name their views and texts this way).
 * init must have run once with any context of the app.
 */
public class ResourceUtil {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    private static int identifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) {
        return identifier(name, "id");
    }

    public static int getLayoutId(String name) {
        return identifier(name, "layout");
    }

    public static int getLayout(String name) {
        return getLayoutId(name);
    }

    public static int getDrawableId(String name) {
        return identifier(name, "drawable");
    }

    public static int getDimen(String name) {
        return identifier(name, "dimen");
    }

    public static String getString(String name) {
        return context.getString(identifier(name, "string"));
    }

    public static String getStringByKey(String name) {
        return getString(name);
    }
}
