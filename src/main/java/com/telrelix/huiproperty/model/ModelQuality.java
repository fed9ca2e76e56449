/*
 * Serves both as one quality task and as a page of tasks. A page fills list and totalPages, and a
 * row fills the id, name, number and time fields.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A quality task (GET_TASK_LIST rows), and a page of them. Posted on EventBus after a score; the id
 * "-1" asks the list to reload.
 */
public class ModelQuality {

    private List<ModelQuality> list;
    private int totalPages;
    /**
     * Kept as text, so the reload marker is matched by string, e.g. "-1".equals(id), which gives
     * false rather than an exception when id is null.
     */
    private String id;
    /**
     * p_name, startime and endtime have no setters, so only code that writes the fields directly
     * fills them.
     */
    private String p_name;
    private String number;
    private String startime;
    private String endtime;

    public List<ModelQuality> getList() {
        return list;
    }

    public void setList(List<ModelQuality> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStartime() {
        return startime;
    }

    public String getEndtime() {
        return endtime;
    }
}
