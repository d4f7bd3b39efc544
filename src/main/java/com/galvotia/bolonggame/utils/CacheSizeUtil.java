package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.DecimalFormat;

/**
 * The figures of the settings and about screens: cache size and app version.
 */
public class CacheSizeUtil {

    /** Size of what CacheCleaner clears, e.g. "0B", "12.5KB", "3.02MB". */
    public static String getCacheSize(Context context) {
        long size = CacheUtils.sizeOf(context.getCacheDir()) + CacheUtils.sizeOf(context.getExternalCacheDir());
        for (String name : context.databaseList()) {
            size += CacheUtils.sizeOf(context.getDatabasePath(name));
        }
        return formatSize(size);
    }

    static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** "版本号：" and the installed version name. */
    public static String getVersion(Context context) {
        String name = "";
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logError("CacheSizeUtil", e);
        }
        return "版本号：" + (name == null ? "" : name);
    }

    public static String getVersionName(Context context) {
        return getVersion(context);
    }
}
