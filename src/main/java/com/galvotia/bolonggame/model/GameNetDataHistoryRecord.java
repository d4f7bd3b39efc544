package com.galvotia.bolonggame.model;

/**
 * Results of one PK game.
 */
public class GameNetDataHistoryRecord {

    private String game_id;
    private String game_name;
    private String play_count;
    private String win_count;
    private String lose_count;
    private String dogfall_count;
    private String victories;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPlay_count() {
        return play_count;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public String getWin_count() {
        return win_count;
    }

    public void setWin_count(String win_count) {
        this.win_count = win_count;
    }

    public String getLose_count() {
        return lose_count;
    }

    public void setLose_count(String lose_count) {
        this.lose_count = lose_count;
    }

    public String getDogfall_count() {
        return dogfall_count;
    }

    public void setDogfall_count(String dogfall_count) {
        this.dogfall_count = dogfall_count;
    }

    public String getVictories() {
        return victories;
    }

    public void setVictories(String victories) {
        this.victories = victories;
    }
}
