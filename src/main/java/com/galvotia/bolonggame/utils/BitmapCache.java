package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Grid thumbnails of local pictures, decoded off the main thread and kept in memory; and saving
 * a picture from the web to the phone's picture folder.
 */
public class BitmapCache {

    private static final int GRID_SIZE = 256;
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Shows the picture at sourcePath (or its thumbnail file when there is one) through callback,
     * which gets sourcePath as params[0].
     */
    public void loadImage(final ImageView imageView, final String thumbPath, final String sourcePath,
                          final ImageDisplayer callback) {
        final String key = thumbPath != null ? thumbPath : sourcePath;
        if (key == null) {
            return;
        }
        Bitmap cached = cache.get(key);
        if (cached != null) {
            callback.display(imageView, cached, sourcePath);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (thumbPath != null) {
                    bitmap = BitmapFactory.decodeFile(thumbPath);
                }
                if (bitmap == null && sourcePath != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sourcePath, options);
                    options.inSampleSize = BitmapUtils.sampleSize(options.outWidth, options.outHeight, GRID_SIZE);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(sourcePath, options);
                }
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.display(imageView, result, sourcePath);
                    }
                });
            }
        });
    }

    /** Drops the kept thumbnails when the grid's screen closes. */
    public void finish() {
        cache.evictAll();
    }

    /** Downloads a picture; throws when it cannot be read or decoded. */
    public static Bitmap loadBitmap(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + url);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * Saves the bitmap as a JPEG in the public picture folder and lets the gallery know.
     * An empty name means a new time-stamped one.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        if (name == null || name.length() == 0) {
            name = BitmapUtils.createTimestampFileName();
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = BitmapUtils.writeJpeg(bitmap, new File(dir, name));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
