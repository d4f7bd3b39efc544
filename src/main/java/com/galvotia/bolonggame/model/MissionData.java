package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Task list reply: one-off (main), daily and reward tasks.
 */
public class MissionData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SingleTaskBean> single_task;
        private List<EverydayTaskBean> everyday_task;
        private List<SingleTaskBean> reward_task;

        public List<SingleTaskBean> getSingle_task() {
            return single_task;
        }

        public List<EverydayTaskBean> getEveryday_task() {
            return everyday_task;
        }

        public List<SingleTaskBean> getReward_task() {
            return reward_task;
        }

        public static class TaskBean extends Mission {

            private String task_id;
            private String portrait;
            private String get_experience;
            private String is_receive;
            private String current_count;
            private String task_count;

            public String getTask_id() {
                return task_id;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getGet_experience() {
                return get_experience;
            }

            public String getIs_receive() {
                return is_receive;
            }

            public void setIs_receive(String is_receive) {
                this.is_receive = is_receive;
            }

            public String getCurrent_count() {
                return current_count;
            }

            public String getTask_count() {
                return task_count;
            }
        }

        public static class SingleTaskBean extends TaskBean {
        }

        public static class EverydayTaskBean extends TaskBean {
        }
    }
}
