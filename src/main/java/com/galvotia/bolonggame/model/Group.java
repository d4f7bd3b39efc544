package com.galvotia.bolonggame.model;

import java.util.List;

/**
 * Friends whose names start with the same letter.
 */
public class Group {

    private String groupName;
    private List<Child> childList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Child> getChildList() {
        return childList;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }
}
