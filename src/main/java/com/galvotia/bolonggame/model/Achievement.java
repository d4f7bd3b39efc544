package com.galvotia.bolonggame.model;

public class Achievement {

    private String achievement_id;
    private String achievement_game_id;
    private String achievement_type;
    private String achievement_way;
    private String get_experience;
    private String get_score;
    private String is_start;
    private String complete_time;
    private String achievement_title;
    private String achievement_content;
    private String achievement_count;
    private String current_count;
    private String complete_status;
    private String portrait;

    public void setAchievement_id(String achievement_id) {
        this.achievement_id = achievement_id;
    }

    public void setAchievement_game_id(String achievement_game_id) {
        this.achievement_game_id = achievement_game_id;
    }

    public void setAchievement_type(String achievement_type) {
        this.achievement_type = achievement_type;
    }

    public void setAchievement_way(String achievement_way) {
        this.achievement_way = achievement_way;
    }

    public void setGet_experience(String get_experience) {
        this.get_experience = get_experience;
    }

    public void setGet_score(String get_score) {
        this.get_score = get_score;
    }

    public void setIs_start(String is_start) {
        this.is_start = is_start;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getAchievement_title() {
        return achievement_title;
    }

    public void setAchievement_title(String achievement_title) {
        this.achievement_title = achievement_title;
    }

    public String getAchievement_content() {
        return achievement_content;
    }

    public void setAchievement_content(String achievement_content) {
        this.achievement_content = achievement_content;
    }

    public String getAchievement_count() {
        return achievement_count;
    }

    public void setAchievement_count(String achievement_count) {
        this.achievement_count = achievement_count;
    }

    public String getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(String current_count) {
        this.current_count = current_count;
    }

    public String getComplete_status() {
        return complete_status;
    }

    public void setComplete_status(String complete_status) {
        this.complete_status = complete_status;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
