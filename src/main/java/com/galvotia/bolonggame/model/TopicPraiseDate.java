package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/topic/get-topic-praise-list.
 */
public class TopicPraiseDate {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TopicPraiseListBean> topic_praise_list;

        public List<TopicPraiseListBean> getTopic_praise_list() {
            return topic_praise_list;
        }

        public static class TopicPraiseListBean {

            private String praise_time;
            private Topic.DataEntity.UserEntity user;

            public String getPraise_time() {
                return praise_time;
            }

            public Topic.DataEntity.UserEntity getUser() {
                return user;
            }
        }
    }
}
