package com.galvotia.bolonggame.model;

import com.galvotia.bolonggame.utils.AlbumImage;
import java.util.List;

/**
 * A folder of pictures on the device.
 */
public class ImageBucket {

    public String bucketName;
    public List<AlbumImage> imageList;
}
