package com.galvotia.bolonggame.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first. Screens add themselves when created and leave when destroyed;
 * finishAll closes them all when the app exits.
 */
public class ActivityStack2 {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    /** Finishes the newest screen and drops it from the stack. */
    public static void finishCurrent() {
        if (!activities.isEmpty()) {
            Activity activity = activities.remove(activities.size() - 1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        List<Activity> all = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void push(Activity activity) {
        addActivity(activity);
    }

    public static void pop(Activity activity) {
        removeActivity(activity);
    }

    public static List<Activity> getActivityList() {
        return getActivities();
    }

    public static void finishCurrentActivity() {
        finishCurrent();
    }

    public static void popCurrent() {
        finishCurrent();
    }
}
