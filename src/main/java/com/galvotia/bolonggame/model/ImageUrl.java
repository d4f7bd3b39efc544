package com.galvotia.bolonggame.model;

/**
 * One topic image: the full picture and its thumbnail.
 */
public class ImageUrl {

    private String image;
    private String thumb_image;

    public String getImage() {
        return image;
    }

    public String getThumb_image() {
        return thumb_image;
    }
}
