package com.galvotia.bolonggame.model;

/**
 * Online player list request, protocol 20015.
 */
public class OnlinePlayOut {

    private String house_owner_uid;
    private String uid;
    private String begin_pos;
    private String num;

    public String getHouse_owner_uid() {
        return house_owner_uid;
    }

    public void setHouse_owner_uid(String house_owner_uid) {
        this.house_owner_uid = house_owner_uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBegin_pos() {
        return begin_pos;
    }

    public void setBegin_pos(String begin_pos) {
        this.begin_pos = begin_pos;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
