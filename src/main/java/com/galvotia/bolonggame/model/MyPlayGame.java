package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/game/get-single-game-data as the home page reads it: the games played lately.
 */
public class MyPlayGame {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<HistoryRecordListEntity> history_record_list;

        public List<HistoryRecordListEntity> getHistory_record_list() {
            return history_record_list;
        }

        public static class HistoryRecordListEntity {

            private String game_id;
            private String game_name;
            private String game_icon;
            private String game_desc;
            private String game_link;
            private String game_category_id;
            private String game_play_count;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_icon() {
                return game_icon;
            }

            public String getGame_desc() {
                return game_desc;
            }

            public String getGame_link() {
                return game_link;
            }

            public String getGame_category_id() {
                return game_category_id;
            }

            public String getGame_play_count() {
                return game_play_count;
            }
        }
    }
}
