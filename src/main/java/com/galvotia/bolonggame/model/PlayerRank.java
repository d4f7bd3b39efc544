package com.galvotia.bolonggame.model;

public class PlayerRank {

    private String user_id;
    private String user_name;
    private String user_level;
    private String portrait;
    private String game_id;
    private String rank_number;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getRank_number() {
        return rank_number;
    }
}
