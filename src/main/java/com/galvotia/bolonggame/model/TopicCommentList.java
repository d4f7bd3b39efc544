/*
 * Holds one entry of a topic's comment list: the comment's own String fields, a list of image
 * strings, and two nested user objects, a TopicUser and a TopicRecommentUser. The comment also
 * carries user_id and nick_name beside the nested user, and nothing here keeps those in step with
 * it. Every accessor stores or returns the reference it gets, with no copying or checks.
 */
package com.galvotia.bolonggame.model;

import java.util.List;

public class TopicCommentList {

    /**
     * comment_count and good_count are Strings, so counting or incrementing means parsing them
     * first, which fails on null or non-numeric text.
     */
    private String comment_count;
    private String comment_id;

    private String comment_type;
    private String content;
    private String create_time;
    private String good_count;
    private List<String> image;
    private String nick_name;
    private String pid;
    private String publish_address;
    private TopicRecommentUser recomment_user;
    private String remark;
    private TopicUser user;
    private String user_id;

    public String getComment_count() {
        return comment_count;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_type() {
        return comment_type;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGood_count() {
        return good_count;
    }

    /**
     * Returns the stored list itself, not a copy, so changing the returned list changes this
     * comment's images; it is null until set.
     */
    public List<String> getImage() {
        return image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPid() {
        return pid;
    }

    public String getPublish_address() {
        return publish_address;
    }

    /**
     * Returns null unless a TopicRecommentUser has been set.
     */
    public TopicRecommentUser getRecomment_user() {
        return recomment_user;
    }

    public String getRemark() {
        return remark;
    }

    public TopicUser getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGood_count(String good_count) {
        this.good_count = good_count;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to it show up
     * here too.
     */
    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPublish_address(String publish_address) {
        this.publish_address = publish_address;
    }

    public void setRecomment_user(TopicRecommentUser recomment_user) {
        this.recomment_user = recomment_user;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUser(TopicUser user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
