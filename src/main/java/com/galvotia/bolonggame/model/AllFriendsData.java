package com.galvotia.bolonggame.model;

import java.io.Serializable;

/**
 * A user as the chat screen receives it in the Intent extra "data".
 */
public class AllFriendsData implements Serializable {

    private String uid;
    private String username;
    private String portrait;
    private String nick_name;
    private String cover;
    private String remark;
    private String sex;
    private String address;
    private String interest_tag;
    private String introduce;
    private String birthday;
    private String level;
    private String gold;
    private String flower;
    private String id;
    private String unreadtotal;
    private String lasttext;
    private String lasttime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setInterest_tag(String interest_tag) {
        this.interest_tag = interest_tag;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUnreadtotal(String unreadtotal) {
        this.unreadtotal = unreadtotal;
    }

    public void setLasttext(String lasttext) {
        this.lasttext = lasttext;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }
}
