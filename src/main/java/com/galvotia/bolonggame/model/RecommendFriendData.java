package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/friend/get-recommend-list.
 */
public class RecommendFriendData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FriendListBean> friend_list;

        public List<FriendListBean> getFriend_list() {
            return friend_list;
        }

        public static class FriendListBean {

            private String uid;
            private String username;
            private String nick_name;
            private String portrait;
            private String sex;
            private String age;
            private String level;
            private String individual_signature;

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getSex() {
                return sex;
            }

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
    }
}
