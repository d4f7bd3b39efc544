package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/user/look-user-zone.
 */
public class PersonalSpaceData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String username;
        private String nick_name;
        private String sex;
        private String age;
        private String address;
        private String birthday;
        private String individual_signature;
        private String portrait;
        private String flower_num;
        private String is_friend;
        private List<PhotoListBean> photo_list;
        private List<GameRecordBean> game_record;
        private List<RecentlyTopicBean> recently_topic;
        private List<VisitorBean> visitor;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIndividual_signature() {
            return individual_signature;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getFlower_num() {
            return flower_num;
        }

        public String getIs_friend() {
            return is_friend;
        }

        public List<PhotoListBean> getPhoto_list() {
            return photo_list;
        }

        public List<GameRecordBean> getGame_record() {
            return game_record;
        }

        public List<RecentlyTopicBean> getRecently_topic() {
            return recently_topic;
        }

        public List<VisitorBean> getVisitor() {
            return visitor;
        }

        public static class PhotoListBean extends PhotoWall {
        }

        public static class GameRecordBean extends GameDataHistoryRecord {
        }

        public static class VisitorBean extends Visitor_list {
        }

        public static class RecentlyTopicBean {

            private String topic_id;
            private String topic_content;
            private List<ImageUrl> topic_image;

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_content() {
                return topic_content;
            }

            public List<ImageUrl> getTopic_image() {
                return topic_image;
            }
        }
    }
}
