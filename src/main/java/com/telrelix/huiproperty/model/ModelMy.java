/*
 * Holds the header and counters of the page as text; hotline, collection and notice have getters
 * only. An instance made with new has every field null, so code that shows it must handle null
 * text.
 */
package com.telrelix.huiproperty.model;

/**
 * The my page (SITE_INDEX): the user, the hotline and the counts. An empty one is posted on
 * EventBus to reload the page.
 */
public class ModelMy {

    /**
     * Relative to ApiHttpClient.IMG_URL.
     */
    private String head_img;
    private String name;
    private String phone;
    private String hotline;
    /**
     * Counts stay text; a missing key leaves null, not "0".
     */
    private String collection;
    private String notice;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHotline() {
        return hotline;
    }

    public String getCollection() {
        return collection;
    }

    public String getNotice() {
        return notice;
    }
}
