package com.galvotia.bolonggame.model;

/**
 * Leave-room request, protocol 20007.
 */
public class ExitGameOut {

    private String house_owner_uid;
    private String game_id;
    private String uid;

    public String getHouse_owner_uid() {
        return house_owner_uid;
    }

    public void setHouse_owner_uid(String house_owner_uid) {
        this.house_owner_uid = house_owner_uid;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
