package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/top/get-hot-list: the level ranking and the rank of the user.
 */
public class HotListData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private LevelTopBean levelTop;

        public LevelTopBean getLevelTop() {
            return levelTop;
        }

        public static class LevelTopBean {

            private String level_own_top;
            private List<LevelTopListBean> level_top_list;

            public String getLevel_own_top() {
                return level_own_top;
            }

            public List<LevelTopListBean> getLevel_top_list() {
                return level_top_list;
            }

            public static class LevelTopListBean extends PlayerRank {
            }
        }
    }
}
