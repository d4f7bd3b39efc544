package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Decoding, scaling and saving of pictures. Saved pictures are JPEG files named *.jpg.
 */
public class BitmapUtils {

    /** Longest side of a picture that is uploaded. */
    private static final int UPLOAD_SIZE = 1000;
    /** Longest side of a thumbnail. */
    private static final int THUMBNAIL_SIZE = 200;

    /** A resource picture, decoded with the memory-saving RGB_565 config. */
    public static Bitmap decodeRawResource(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    public static Bitmap readBitmap(Context context, int resId) {
        return decodeRawResource(context, resId);
    }

    /** A picture file decoded at a size near UPLOAD_SIZE on its longest side; null if unreadable. */
    public static Bitmap decodeFileScaled(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, UPLOAD_SIZE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The power of two that brings the longest side down to about maxSize. */
    static int sampleSize(int width, int height, int maxSize) {
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap compressForUpload(Bitmap bitmap) {
        return scaleDown(bitmap, UPLOAD_SIZE);
    }

    public static Bitmap compressForThumbnail(Bitmap bitmap) {
        return scaleDown(bitmap, THUMBNAIL_SIZE);
    }

    /** The bitmap scaled so that its longest side is at most maxSize. */
    static Bitmap scaleDown(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Writes the bitmap as a JPEG into the app's cache directory. */
    public static File saveBitmapToCache(Context context, Bitmap bitmap) throws IOException {
        return writeJpeg(bitmap, new File(context.getCacheDir(), createTimestampFileName()));
    }

    /** Writes the bitmap as a JPEG into the app's picture folder on external storage. */
    public static File saveBitmap(Context context, Bitmap bitmap) throws IOException {
        return writeJpeg(bitmap, new File(createImagePath()));
    }

    static File writeJpeg(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            out.close();
        }
        return file;
    }

    public static String createTimestampFileName() {
        return new SimpleDateFormat("'IMG_'yyyyMMdd_HHmmss_SSS'.jpg'", Locale.US).format(new Date());
    }

    /** A new file path in the HuBaCache folder on external storage. */
    public static String createImagePath() {
        return Environment.getExternalStorageDirectory() + File.separator + "HuBaCache"
                + File.separator + createTimestampFileName();
    }

    /**
     * Clears the view so its bitmap can be freed. The bitmap is not recycled: it may be shared
     * with the image loader's memory cache.
     */
    public static void recycleImageView(ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }
}
