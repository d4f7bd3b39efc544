package com.galvotia.bolonggame.model;

public class PlayRankResult {

    private String title;

    public String getTitle() {
        return title;
    }
}
