package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/topic/get-category: the post count and unread count of each circle.
 */
public class TopicCategoryData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TopicCategoryBean> topicCategory;

        public List<TopicCategoryBean> getTopicCategory() {
            return topicCategory;
        }

        public static class TopicCategoryBean {

            private String topicCount;
            private String topicNotReadRecordCount;
            private String lastCommentUserPortrait;

            public String getTopicCount() {
                return topicCount;
            }

            public String getTopicNotReadRecordCount() {
                return topicNotReadRecordCount;
            }

            public String getLastCommentUserPortrait() {
                return lastCommentUserPortrait;
            }
        }
    }
}
