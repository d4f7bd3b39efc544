package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Reply to protocol 20014: the open PK rooms.
 */
public class PkRoomEntry {

    private List<RoomsEntity> rooms;

    public List<RoomsEntity> getRooms() {
        return rooms;
    }

    public static class RoomsEntity {

        private String house_owner_uid;
        private String house_owner_name;
        private String portrait;
        private String sex;
        private String age;
        private String room_name;
        private String game_id;
        private String game_name;
        private String game_url;
        private String distance;

        public String getHouse_owner_uid() {
            return house_owner_uid;
        }

        public String getHouse_owner_name() {
            return house_owner_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_url() {
            return game_url;
        }

        public String getDistance() {
            return distance;
        }
    }
}
