package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/topic/get-list.
 */
public class Topic {

    private int status;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String last_id;
        private List<TopicListEntity> topic_list;

        public String getLast_id() {
            return last_id;
        }

        public List<TopicListEntity> getTopic_list() {
            return topic_list;
        }

        public static class TopicListEntity {

            private String topic_id;
            private String topic_type;
            private String content;
            private String share_top_content;
            private String create_time;
            private String comment_count;
            private String good_count;
            private String is_praise;
            private UserEntity user;
            private GameEntity game;
            private List<ImageUrl> image;
            private String campaign_link;
            private String campaign_title;

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_type() {
                return topic_type;
            }

            public String getContent() {
                return content;
            }

            public String getShare_top_content() {
                return share_top_content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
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

            public UserEntity getUser() {
                return user;
            }

            public GameEntity getGame() {
                return game;
            }

            public List<ImageUrl> getImage() {
                return image;
            }

            public String getCampaign_link() {
                return campaign_link;
            }

            public String getCampaign_title() {
                return campaign_title;
            }
        }

        /**
         * The author of a topic.
         */
        public static class UserEntity extends TopicUser {

            private String age;
            private String level;
            private String individual_signature;

            public String getAge() {
                return age;
            }

            public String getLevel() {
                return level;
            }

            public String getIndividual_signature() {
                return individual_signature;
            }
        }

        /**
         * The game a shared topic points to.
         */
        public static class GameEntity {

            private String game_id;
            private String game_name;
            private String game_type;
            private String game_category;
            private String desc;
            private String image;
            private String link;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_type() {
                return game_type;
            }

            public String getGame_category() {
                return game_category;
            }

            public String getDesc() {
                return desc;
            }

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }
        }

        public static class ImageUrl extends com.galvotia.bolonggame.model.ImageUrl {
        }
    }
}
