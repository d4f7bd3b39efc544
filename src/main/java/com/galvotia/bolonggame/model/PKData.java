package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/user/get-game-record-detail: the PK games played, each with its players.
 */
public class PKData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GameRecordListBean> game_record_list;

        public List<GameRecordListBean> getGame_record_list() {
            return game_record_list;
        }

        public static class GameRecordListBean {

            private String game_id;
            private String game_name;
            private String createtime;
            private List<UserListBean> user_list;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getCreatetime() {
                return createtime;
            }

            public List<UserListBean> getUser_list() {
                return user_list;
            }

            public static class UserListBean {

                private String uid;
                private String nick_name;
                private String portrait;
                private String level;
                private String score;

                public String getUid() {
                    return uid;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public String getPortrait() {
                    return portrait;
                }

                public String getLevel() {
                    return level;
                }

                public String getScore() {
                    return score;
                }
            }
        }
    }
}
