/*
 * Stores a session record's fields, each with a plain getter and setter, plus a toString that
 * prints them all. Setters store whatever they receive without checks, so every field stays null
 * until set, and null or empty text is kept as is. The class is Serializable, and every field is a
 * String or an Integer, both serializable types, so a whole Session can pass through Java
 * serialization.
 */
package com.galvotia.bolonggame.model;

import java.io.Serializable;

public class Session implements Serializable {

    /**
     * isaddFriend, isdispose and isflower hold text rather than booleans, so any test on them is a
     * string comparison that must also cope with null.
     */
    private String isaddFriend;
    private String id;
    private String from;
    private String type;
    /**
     * time is kept as received text and nothing here parses it. Sorting sessions by time needs
     * parsing first, because plain String order only matches time order when every value has the
     * same fixed width, e.g. "10" sorts before "9".
     */
    private String time;
    private String content;
    /**
     * notReadCount and num are Strings, so arithmetic on them needs Integer.parseInt or similar,
     * which throws NumberFormatException on null or on text like "abc".
     */
    private String notReadCount;
    private String to;
    private String isdispose;

    private String uid;
    private String icon;
    private String nickName;
    /**
     * msg_column is the one boxed Integer field, so it defaults to null rather than 0, and the
     * setter can clear it back to null.
     */
    private Integer msg_column;

    private String info;
    private String house_owner_uid;
    private String room_name;
    private String game_id;
    private String level;

    private String game_name;
    private String game_url;
    private String num;
    private String isflower;

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getHouse_owner_uid() {
        return house_owner_uid;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getIsaddFriend() {
        return isaddFriend;
    }

    public String getIsdispose() {
        return isdispose;
    }

    public String getIsflower() {
        return isflower;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns the Integer as stored; unboxing it into an int while it is unset throws
     * NullPointerException, so check for null first.
     */
    public Integer getMsg_column() {
        return msg_column;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNotReadCount() {
        return notReadCount;
    }

    public String getNum() {
        return num;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getTime() {
        return time;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public void setHouse_owner_uid(String house_owner_uid) {
        this.house_owner_uid = house_owner_uid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsaddFriend(String isaddFriend) {
        this.isaddFriend = isaddFriend;
    }

    public void setIsdispose(String isdispose) {
        this.isdispose = isdispose;
    }

    public void setIsflower(String isflower) {
        this.isflower = isflower;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg_column(Integer msg_column) {
        this.msg_column = msg_column;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Concatenation turns null fields into the word null. msg_column is written without quotes
        // because it is not a String, e.g. msg_column=2 next to type='1'.
        return "Session{" +
                "isaddFriend='" + isaddFriend + '\'' +
                ", id='" + id + '\'' +
                ", from='" + from + '\'' +
                ", type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", notReadCount='" + notReadCount + '\'' +
                ", to='" + to + '\'' +
                ", isdispose='" + isdispose + '\'' +
                ", uid='" + uid + '\'' +
                ", icon='" + icon + '\'' +
                ", nickName='" + nickName + '\'' +
                ", msg_column=" + msg_column +
                ", info='" + info + '\'' +
                ", house_owner_uid='" + house_owner_uid + '\'' +
                ", room_name='" + room_name + '\'' +
                ", game_id='" + game_id + '\'' +
                ", level='" + level + '\'' +
                ", game_name='" + game_name + '\'' +
                ", game_url='" + game_url + '\'' +
                ", num='" + num + '\'' +
                ", isflower='" + isflower + '\'' +
                '}';
    }
}
