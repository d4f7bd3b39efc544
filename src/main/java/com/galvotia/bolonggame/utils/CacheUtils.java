package com.galvotia.bolonggame.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text kept as files in the app's cache directory (offline copies of server answers).
 * A missing or unreadable file reads as "".
 */
public class CacheUtils {

    public static final int SIZE_B = 1;
    public static final int SIZE_KB = 2;
    public static final int SIZE_MB = 3;
    public static final int SIZE_GB = 4;

    public static void write(Context context, String name, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getCacheDir(), name));
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtil.logError("CacheUtils", e);
        } finally {
            close(out);
        }
    }

    public static String read(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        if (!file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buffer.write(b, 0, n);
            }
            return buffer.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.logError("CacheUtils", e);
            return "";
        } finally {
            close(in);
        }
    }

    /** Size of a file or directory in the given unit (SIZE_B, SIZE_KB, SIZE_MB, SIZE_GB). */
    public static double getFileSize(String path, int sizeType) {
        double size = sizeOf(new File(path));
        switch (sizeType) {
            case SIZE_KB:
                return size / 1024;
            case SIZE_MB:
                return size / (1024 * 1024);
            case SIZE_GB:
                return size / (1024 * 1024 * 1024);
            default:
                return size;
        }
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes a file, or a directory with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    public static void save(Context context, String name, String text) {
        write(context, name, text);
    }

    public static void saveString(Context context, String name, String text) {
        write(context, name, text);
    }

    public static void saveFile(Context context, String name, String text) {
        write(context, name, text);
    }

    public static void put(Context context, String name, String text) {
        write(context, name, text);
    }

    public static String getString(Context context, String name) {
        return read(context, name);
    }

    public static String readFile(Context context, String name) {
        return read(context, name);
    }

    public static String readCache(Context context, String name) {
        return read(context, name);
    }

    public static String getCache(Context context, String name) {
        return read(context, name);
    }

    public static String get(Context context, String name) {
        return read(context, name);
    }
}
