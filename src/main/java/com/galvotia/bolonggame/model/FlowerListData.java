package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/prop/get-send-flower-record.
 */
public class FlowerListData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String lastId;
        private List<SendListBean> send_list;

        public String getLastId() {
            return lastId;
        }

        public List<SendListBean> getSend_list() {
            return send_list;
        }

        public static class SendListBean {

            private String uid;
            private String nick_name;
            private String portrait;
            private String sex;
            private String age;
            private String level;
            private String individual_signature;
            private String send_flower_num;
            private String send_time;

            public String getUid() {
                return uid;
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

            public String getSend_flower_num() {
                return send_flower_num;
            }

            public String getSend_time() {
                return send_time;
            }
        }
    }
}
