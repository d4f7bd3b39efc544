package com.galvotia.bolonggame.model;

/**
 * One day of the sign-in calendar.
 */
public class Sign {

    private String the_day;
    private String status;
    private String score;

    public String getThe_day() {
        return the_day;
    }

    public void setThe_day(String the_day) {
        this.the_day = the_day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
