package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * One section of the home game list: its key, title and games.
 */
public class AllGameDataResult {

    private String sort;
    private String title;
    private List<MyGameName> game_list;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MyGameName> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<MyGameName> game_list) {
        this.game_list = game_list;
    }
}
