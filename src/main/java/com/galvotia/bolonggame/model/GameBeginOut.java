package com.galvotia.bolonggame.model;

/**
 * Game start request, protocol 20005.
 */
public class GameBeginOut {

    private String house_owner_uid;
    private String game_id;
    private String room_name;
    private String type;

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

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
