package com.galvotia.bolonggame.model;

/**
 * Best scores of one single-player game.
 */
public class GameDataHistoryRecord {

    private String max_top;
    private String game_id;
    private String game_name;
    private String play_count;
    private String max_total;

    public void setMax_top(String max_top) {
        this.max_top = max_top;
    }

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

    public String getMax_total() {
        return max_total;
    }

    public void setMax_total(String max_total) {
        this.max_total = max_total;
    }
}
