package com.galvotia.bolonggame.model;

/**
 * A room of the hall list (reply to protocol 20002).
 */
public class RefreshRoom {

    private String room_name;
    private String password;
    private String player_num;
    private String total_player_num;
    private String second;
    private String distance;
    /** The owner of the room, whom a join (20003) names. */
    private String house_owner_uid;

    public String getHouse_owner_uid() {
        return house_owner_uid;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPlayer_num() {
        return player_num;
    }

    public void setPlayer_num(String player_num) {
        this.player_num = player_num;
    }

    public String getTotal_player_num() {
        return total_player_num;
    }

    public void setTotal_player_num(String total_player_num) {
        this.total_player_num = total_player_num;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
