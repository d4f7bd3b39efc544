package com.galvotia.bolonggame.model;

/**
 * Friend add/delete (20021) and its answer (20022).
 */
public class FriendTextout {

    private String from_uid;
    private String from_user_name;
    private String from_portrait;
    private String from_nick_name;
    private String to_uid;
    private String to_user_name;
    private String to_portrait;
    private String to_nick_name;
    private String type;

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public String getFrom_portrait() {
        return from_portrait;
    }

    public void setFrom_portrait(String from_portrait) {
        this.from_portrait = from_portrait;
    }

    public String getFrom_nick_name() {
        return from_nick_name;
    }

    public void setFrom_nick_name(String from_nick_name) {
        this.from_nick_name = from_nick_name;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getTo_portrait() {
        return to_portrait;
    }

    public void setTo_portrait(String to_portrait) {
        this.to_portrait = to_portrait;
    }

    public String getTo_nick_name() {
        return to_nick_name;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
