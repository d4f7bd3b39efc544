package com.galvotia.bolonggame.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galvotia.bolonggame.model.ImageBucket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's pictures grouped by folder (MediaStore), for the photo picker.
 */
public class ImageHelper {

    private static final ImageHelper instance = new ImageHelper();

    private ContentResolver resolver;
    private List<ImageBucket> buckets;

    public static ImageHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /** The folders, newest picture first; read again when refresh is true or on first use. */
    public List<ImageBucket> loadImageBuckets(boolean refresh) {
        if (buckets != null && !refresh) {
            return buckets;
        }
        Map<String, ImageBucket> byName = new LinkedHashMap<String, ImageBucket>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = resolver == null ? null : resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AlbumImage image = new AlbumImage();
                    image.imageId = cursor.getString(0);
                    image.imagePath = cursor.getString(1);
                    String name = cursor.getString(2);
                    ImageBucket bucket = byName.get(name);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = name;
                        bucket.imageList = new ArrayList<AlbumImage>();
                        byName.put(name, bucket);
                    }
                    bucket.imageList.add(image);
                }
            } finally {
                cursor.close();
            }
        }
        buckets = new ArrayList<ImageBucket>(byName.values());
        return buckets;
    }
}
