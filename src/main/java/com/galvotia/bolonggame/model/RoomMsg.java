package com.galvotia.bolonggame.model;

/**
 * A room chat message as stored in the room table.
 */
public class RoomMsg {

    private int room_id;
    private String room_uid;
    private String room_sender_uid;
    private String room_user_name;
    private String room_sender_user_name;
    private String room_icon;
    private String room_owner_id;
    private String room_msg;
    private String room_msg_type;
    private String room_msg_time;
    private String room_iscoming;
    private String room_isreaded;

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_uid() {
        return room_uid;
    }

    public void setRoom_uid(String room_uid) {
        this.room_uid = room_uid;
    }

    public String getRoom_sender_uid() {
        return room_sender_uid;
    }

    public void setRoom_sender_uid(String room_sender_uid) {
        this.room_sender_uid = room_sender_uid;
    }

    public String getRoom_user_name() {
        return room_user_name;
    }

    public void setRoom_user_name(String room_user_name) {
        this.room_user_name = room_user_name;
    }

    public String getRoom_sender_user_name() {
        return room_sender_user_name;
    }

    public void setRoom_sender_user_name(String room_sender_user_name) {
        this.room_sender_user_name = room_sender_user_name;
    }

    public String getRoom_icon() {
        return room_icon;
    }

    public void setRoom_icon(String room_icon) {
        this.room_icon = room_icon;
    }

    public String getRoom_owner_id() {
        return room_owner_id;
    }

    public void setRoom_owner_id(String room_owner_id) {
        this.room_owner_id = room_owner_id;
    }

    public String getRoom_msg() {
        return room_msg;
    }

    public void setRoom_msg(String room_msg) {
        this.room_msg = room_msg;
    }

    public String getRoom_msg_type() {
        return room_msg_type;
    }

    public void setRoom_msg_type(String room_msg_type) {
        this.room_msg_type = room_msg_type;
    }

    public String getRoom_msg_time() {
        return room_msg_time;
    }

    public void setRoom_msg_time(String room_msg_time) {
        this.room_msg_time = room_msg_time;
    }

    public String getRoom_iscoming() {
        return room_iscoming;
    }

    public void setRoom_iscoming(String room_iscoming) {
        this.room_iscoming = room_iscoming;
    }

    public String getRoom_isreaded() {
        return room_isreaded;
    }

    public void setRoom_isreaded(String room_isreaded) {
        this.room_isreaded = room_isreaded;
    }
}
