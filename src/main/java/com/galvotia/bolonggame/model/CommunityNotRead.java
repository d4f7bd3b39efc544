package com.galvotia.bolonggame.model;

public class CommunityNotRead {

    private String id;
    private String last_id;
    private String topic_id;
    private String comment_id;
    private String record_type;
    private String remark;
    private String topic_content;
    private String topic_image;
    private String comment_content;
    private String comment_icon;
    private String comment_name;
    private String comment_time;

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public String getTopic_image() {
        return topic_image;
    }

    public void setTopic_image(String topic_image) {
        this.topic_image = topic_image;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_icon() {
        return comment_icon;
    }

    public void setComment_icon(String comment_icon) {
        this.comment_icon = comment_icon;
    }

    public String getComment_name() {
        return comment_name;
    }

    public void setComment_name(String comment_name) {
        this.comment_name = comment_name;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }
}
