package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/game/get-single-game-data.
 */
public class SingleGameData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HistoryRecordListBean> history_record_list;

        public List<HistoryRecordListBean> getHistory_record_list() {
            return history_record_list;
        }

        public static class HistoryRecordListBean extends GameDataHistoryRecord {

            private String game_icon;
            private String week_top;
            private String month_top;
            private String total_top;

            public String getGame_icon() {
                return game_icon;
            }

            public String getWeek_top() {
                return week_top;
            }

            public String getMonth_top() {
                return month_top;
            }

            public String getTotal_top() {
                return total_top;
            }
        }
    }
}
