package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply of /v1/visitor/get-user-lately-visitor: visitors grouped by date.
 */
public class VisitorData {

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
        private List<VisitorListBean> visitor_list;

        public String getLastId() {
            return lastId;
        }

        public List<VisitorListBean> getVisitor_list() {
            return visitor_list;
        }

        /**
         * The visitors of one date.
         */
        public static class VisitorListBean extends Visitor_Data {
        }
    }
}
