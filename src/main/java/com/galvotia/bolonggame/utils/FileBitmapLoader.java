package com.galvotia.bolonggame.utils;

import java.util.ArrayList;

/**
 * The pictures chosen for upload (at most nine), shared by the picker, gallery and upload
 * screens; sampleCount is the gallery's count of them.
 */
public class FileBitmapLoader {

    public static ArrayList<AlbumImage> loadQueue = new ArrayList<AlbumImage>();

    public static int sampleCount = 0;
}
