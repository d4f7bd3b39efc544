package com.galvotia.bolonggame.utils;

import java.util.ArrayList;

/**
 * The upload queue of FileBitmapLoader, under the name the profile editor uses.
 */
public class PhotoCache {

    public static ArrayList<AlbumImage> loadQueue = FileBitmapLoader.loadQueue;
}
