package com.galvotia.bolonggame.model;

public class PhotoWall {

    private String id;
    private String image_url;
    private String thumb_image_url;
    private String image_name;
    private String image_path;
    private String md5_hash;
    private String user_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getThumb_image_url() {
        return thumb_image_url;
    }

    public void setThumb_image_url(String thumb_image_url) {
        this.thumb_image_url = thumb_image_url;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setMd5_hash(String md5_hash) {
        this.md5_hash = md5_hash;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
