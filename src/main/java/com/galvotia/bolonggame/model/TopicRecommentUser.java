/*
 * Holds a user record of seven String fields with plain getters and setters, referenced from
 * TopicCommentList through recomment_user. Its fields match TopicUser name for name, but the two
 * classes share no supertype, so one cannot stand in for the other and values must be copied field
 * by field.
 */
package com.galvotia.bolonggame.model;

public class TopicRecommentUser {
    private String nick_name;
    private String portrait;
    private String publish_address;
    private String remark;
    /**
     * sex is kept as free text; no set of allowed values is enforced here.
     */
    private String sex;
    private String uid;
    private String username;

    public String getNick_name() {
        return nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPublish_address() {
        return publish_address;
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

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPublish_address(String publish_address) {
        this.publish_address = publish_address;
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
}
