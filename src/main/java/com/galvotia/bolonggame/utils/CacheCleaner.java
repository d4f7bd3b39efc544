package com.galvotia.bolonggame.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache: the cache directories (cached answers, pictures) and the local
 * databases (messages and sessions); the caller opens the databases anew afterwards.
 */
public class CacheCleaner {

    public static void clearCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    private static void clearDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                CacheUtils.deleteFile(child);
            }
        }
    }
}
