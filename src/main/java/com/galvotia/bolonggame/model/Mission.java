package com.galvotia.bolonggame.model;

public class Mission {

    private String task_title;
    private String complete_status;
    private String get_score;
    private String task_current_complete_count;
    private String task_max_count;

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getComplete_status() {
        return complete_status;
    }

    public void setComplete_status(String complete_status) {
        this.complete_status = complete_status;
    }

    public String getGet_score() {
        return get_score;
    }

    public void setGet_score(String get_score) {
        this.get_score = get_score;
    }

    public String getTask_current_complete_count() {
        return task_current_complete_count;
    }

    public void setTask_current_complete_count(String task_current_complete_count) {
        this.task_current_complete_count = task_current_complete_count;
    }

    public String getTask_max_count() {
        return task_max_count;
    }

    public void setTask_max_count(String task_max_count) {
        this.task_max_count = task_max_count;
    }
}
