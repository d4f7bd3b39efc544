/*
 * Holds one message record of twelve String fields and an int worldID, each with a plain getter
 * and setter that store values unchecked. It is Serializable, and since every field is a String or
 * an int, the whole object can pass through Java serialization. Strings start null while worldID
 * starts at 0.
 */
package com.galvotia.bolonggame.model;

import java.io.Serializable;

public class WorldMsg implements Serializable{

    private String house_owner_id;
    /**
     * iscoming and isreaded are Strings rather than booleans, so tests on them are string
     * comparisons that must also handle null.
     */
    private String iscoming;
    private String isreaded;
    private String msg;
    private String my_id;
    private String my_username;
    private String nick_name;
    private String protrait_url;
    private String sender_person_id;
    private String sender_person_username;
    /**
     * time is stored as given; no parsing or format check happens here.
     */
    private String time;
    private String type;
    /**
     * As a primitive int, worldID can never be null. An unset WorldMsg reports 0, so an unset id
     * cannot be told apart from a real id of 0.
     */
    private int worldID;

    public String getHouse_owner_id() {
        return house_owner_id;
    }

    public String getIscoming() {
        return iscoming;
    }

    public String getIsreaded() {
        return isreaded;
    }

    public String getMsg() {
        return msg;
    }

    public String getMy_id() {
        return my_id;
    }

    public String getMy_username() {
        return my_username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getProtrait_url() {
        return protrait_url;
    }

    public String getSender_person_id() {
        return sender_person_id;
    }

    public String getSender_person_username() {
        return sender_person_username;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getWorldID() {
        return worldID;
    }

    public void setHouse_owner_id(String house_owner_id) {
        this.house_owner_id = house_owner_id;
    }

    public void setIscoming(String iscoming) {
        this.iscoming = iscoming;
    }

    public void setIsreaded(String isreaded) {
        this.isreaded = isreaded;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public void setMy_username(String my_username) {
        this.my_username = my_username;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setProtrait_url(String protrait_url) {
        this.protrait_url = protrait_url;
    }

    public void setSender_person_id(String sender_person_id) {
        this.sender_person_id = sender_person_id;
    }

    public void setSender_person_username(String sender_person_username) {
        this.sender_person_username = sender_person_username;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Takes any int, zero and negatives included; nothing here checks the range.
     */
    public void setWorldID(int worldID) {
        this.worldID = worldID;
    }
}
