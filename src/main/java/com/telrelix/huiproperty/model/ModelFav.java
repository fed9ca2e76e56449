/*
 * Carries the display fields of one favourite article as text. browse_num and collection_num have
 * getters only, and since counts are Strings, showing them needs no parsing while any arithmetic
 * does.
 */
package com.telrelix.huiproperty.model;

/**
 * A favourite article of the user, as the favourites list shows it.
 */
public class ModelFav {

    private String head_img;
    private String title;
    private String browse_num;
    private String collection_num;
    /**
     * Epoch seconds as text.
     */
    private String add_time;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public String getCollection_num() {
        return collection_num;
    }

    /**
     * To turn it into a date, parse to long and multiply by 1000 for millisecond time APIs, e.g.
     * "60" gives 60000.
     */
    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
