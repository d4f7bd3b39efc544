package com.galvotia.bolonggame.model;

/**
 * A game category: one tab of the category screen.
 */
public class MyGameNameResult {

    private String category_id;
    private String title_name;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }
}
