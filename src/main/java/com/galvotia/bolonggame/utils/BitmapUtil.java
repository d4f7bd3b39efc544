package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * BitmapUtils under the names the profile editor uses.
 */
public class BitmapUtil {

    public static String createFileName() {
        return BitmapUtils.createTimestampFileName();
    }

    public static File saveBitmapToCache(Context context, Bitmap bitmap) throws IOException {
        return BitmapUtils.saveBitmapToCache(context, bitmap);
    }

    public static Bitmap compressForUpload(Bitmap bitmap) {
        return BitmapUtils.compressForUpload(bitmap);
    }

    public static void recycleImageView(ImageView view) {
        BitmapUtils.recycleImageView(view);
    }
}
