/*
 * Holds one visitor entry of eight String fields, profile values plus visitor_time, with plain
 * getters and setters and no checks. Visitor_Data keeps a list of these. No field here carries
 * @SerializedName, so under Gson's default naming each field reads the JSON key of the same name.
 */
package com.galvotia.bolonggame.model;

public class Visitor_list {

    private String level;
    private String nick_name;
    private String portrait;
    private String remark;
    private String sex;
    private String uid;
    private String username;
    /**
     * visitor_time stays text, so comparing or ordering visits needs parsing: String order fails
     * when widths differ, e.g. "10" sorts before "9".
     */
    private String visitor_time;

    public String getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getVisitor_time() {
        return visitor_time;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVisitor_time(String visitor_time) {
        this.visitor_time = visitor_time;
    }
}
