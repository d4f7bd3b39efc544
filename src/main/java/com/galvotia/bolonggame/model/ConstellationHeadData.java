package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Constellation page reply: users matched by constellation.
 */
public class ConstellationHeadData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<QuickMatchConstellationFriendListBean> quick_match_constellation_friend_list;

        public List<QuickMatchConstellationFriendListBean> getQuick_match_constellation_friend_list() {
            return quick_match_constellation_friend_list;
        }

        public static class QuickMatchConstellationFriendListBean {

            private String uid;
            private String portrait;

            public String getUid() {
                return uid;
            }

            public String getPortrait() {
                return portrait;
            }
        }
    }
}
