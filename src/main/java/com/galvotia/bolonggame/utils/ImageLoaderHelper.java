package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvotia.bolonggame.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hands image loading on to universal-image-loader (set up on first use) and gives the display
 * options of the screens: pictures, with a plain square when there is none or it fails, and
 * avatars with the default portrait.
 */
public class ImageLoaderHelper {

    private static DisplayImageOptions pictureOptions;
    private static DisplayImageOptions avatarOptions;

    public static synchronized ImageLoader getImageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    public static synchronized DisplayImageOptions getDefaultOptions() {
        if (pictureOptions == null) {
            pictureOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageForEmptyUri(R.drawable.default_square)
                    .showImageOnFail(R.drawable.default_square)
                    .build();
        }
        return pictureOptions;
    }

    public static synchronized DisplayImageOptions getAvatarOptions() {
        if (avatarOptions == null) {
            avatarOptions = new DisplayImageOptions.Builder()
                    .cloneFrom(getDefaultOptions())
                    .showImageOnLoading(R.mipmap.default_portrait)
                    .showImageForEmptyUri(R.mipmap.default_portrait)
                    .showImageOnFail(R.mipmap.default_portrait)
                    .build();
        }
        return avatarOptions;
    }

    /** The picture behind a content or file Uri; null when it cannot be read. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            return decodeUriScaled(uri, 1000, context);
        } catch (IOException e) {
            LogUtil.logError("ImageLoaderHelper", e);
            return null;
        }
    }

    /** The picture behind uri, decoded at about maxSize on its longest side. */
    public static Bitmap decodeUriScaled(Uri uri, int maxSize, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = open(context, uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = BitmapUtils.sampleSize(options.outWidth, options.outHeight, maxSize);
        options.inJustDecodeBounds = false;
        in = open(context, uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /** The file path of a file or media Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static ImageLoader getLoader(Context context) {
        return getImageLoader(context);
    }

    public static ImageLoader getInstance(Context context) {
        return getImageLoader(context);
    }

    public static DisplayImageOptions getDisplayOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions defaultOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getImageOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getPhotoOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getTopicImageOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getIconOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getAchievementOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getPortraitOptions() {
        return getAvatarOptions();
    }

    public static DisplayImageOptions getChildPortraitOptions() {
        return getAvatarOptions();
    }
}
