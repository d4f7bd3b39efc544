package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/user/get-trends: the topics of one user.
 */
public class PersonalTrendsData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String last_id;
        private List<TopicListBean> topic_list;

        public String getLast_id() {
            return last_id;
        }

        public List<TopicListBean> getTopic_list() {
            return topic_list;
        }

        public static class TopicListBean {

            private String topic_id;
            private String content;
            private String create_time;
            private String comment_count;
            private String good_count;
            private String is_praise;
            private Topic.DataEntity.UserEntity user;
            private List<ImageBean> image;

            public String getTopic_id() {
                return topic_id;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getGood_count() {
                return good_count;
            }

            public void setGood_count(String good_count) {
                this.good_count = good_count;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public Topic.DataEntity.UserEntity getUser() {
                return user;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public static class ImageBean extends ImageUrl {
            }
        }
    }
}
