package com.galvotia.bolonggame.model;

/**
 * Topic praise/comment notice, protocol 20019.
 */
public class GameLoopTextOut {

    private String topic_uid;
    private String commented_uid;
    private String comment_uid;

    public String getTopic_uid() {
        return topic_uid;
    }

    public void setTopic_uid(String topic_uid) {
        this.topic_uid = topic_uid;
    }

    public String getCommented_uid() {
        return commented_uid;
    }

    public void setCommented_uid(String commented_uid) {
        this.commented_uid = commented_uid;
    }

    public String getComment_uid() {
        return comment_uid;
    }

    public void setComment_uid(String comment_uid) {
        this.comment_uid = comment_uid;
    }
}
