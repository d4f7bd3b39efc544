/*
 * Pairs a date String with a list of Visitor_list entries.
 */
package com.galvotia.bolonggame.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Visitor_Data {

    private String date;
    // the JSON key, for VisitorData.DataBean.VisitorListBean
    @SerializedName("visitor_list")
    private List<Visitor_list> visitorLists;

    public String getDate() {
        return date;
    }

    /**
     * Null when unset, or when Gson reads JSON without a visitor_list key, since the annotation
     * makes Gson match that key instead of the field name.
     */
    public List<Visitor_list> getVisitorLists() {
        return visitorLists;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVisitorLists(List<Visitor_list> visitorLists) {
        this.visitorLists = visitorLists;
    }
}
