package com.galvotia.bolonggame.utils;

import android.graphics.Bitmap;

/**
 * One picture of the photo picker or upload queue: a file on the device (imagePath, with an
 * optional thumbnail) or a bitmap made in the app (camera, crop).
 */
public class AlbumImage {

    public String imageId;
    public String imagePath;
    public String thumbnailPath;
    private Bitmap bitmap;

    /** The picture; one from a file is decoded (scaled down) on first use. */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            bitmap = BitmapUtils.decodeFileScaled(imagePath);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPath() {
        return imagePath;
    }
}
