package com.galvotia.bolonggame.utils;

import android.util.Log;

/**
 * The app's log: every level writes to logcat under one tag.
 */
public class LogUtil {

    private static final String TAG = "bolonggame";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void print(String msg, Throwable e) {
        logError(msg, e);
    }

    public static void logResponse(String msg) {
        log(msg);
    }

    public static void logDetail(String msg) {
        log(msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void logInfo(String msg) {
        i(msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
