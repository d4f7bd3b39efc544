package com.galvotia.bolonggame.model;

/**
 * Room chat message, protocol 20013.
 */
public class ChatTextOut {

    private String game_id;
    private String house_owner_uid;
    private String uid;
    private String user_name;
    private String portrait;
    private String msg_type;
    private String msg;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getHouse_owner_uid() {
        return house_owner_uid;
    }

    public void setHouse_owner_uid(String house_owner_uid) {
        this.house_owner_uid = house_owner_uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
