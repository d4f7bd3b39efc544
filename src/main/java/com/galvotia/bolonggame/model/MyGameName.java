package com.galvotia.bolonggame.model;

/**
 * A game entry; mSingleClass and mClass are the screens of its single and PK modes.
 */
public class MyGameName {

    private String game_id;
    private String game_name;
    private String game_type;
    private String category_id;
    private String desc;
    private String image;
    private String link;
    private String is_pk;
    private String play_count;
    private Class<?> mSingleClass;
    private Class<?> mClass;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(String is_pk) {
        this.is_pk = is_pk;
    }

    public String getPlay_count() {
        return play_count;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public Class<?> getmSingleClass() {
        return mSingleClass;
    }

    public void setmSingleClass(Class<?> mSingleClass) {
        this.mSingleClass = mSingleClass;
    }

    public void setmClass(Class<?> mClass) {
        this.mClass = mClass;
    }
}
