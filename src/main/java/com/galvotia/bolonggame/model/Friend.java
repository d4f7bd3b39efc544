package com.galvotia.bolonggame.model;

public class Friend {

    private String age;
    private String home_owner_uid;
    private String game_id;
    private String game_url;
    private String username;
    private String uid;
    private String nick_name;
    private String remark;
    private String portrait;
    private String level;
    private String sex;

    public void setAge(String age) {
        this.age = age;
    }

    public void setHome_owner_uid(String home_owner_uid) {
        this.home_owner_uid = home_owner_uid;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
