package com.galvotia.bolonggame.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the photo picker, so the picker can close them all at once.
 */
public class ActivityStack {

    public static List<Activity> activities = new ArrayList<Activity>();
}
