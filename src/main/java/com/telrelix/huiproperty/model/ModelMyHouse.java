/*
 * Wraps one page of listings. total_Pages has a getter only and reads 0 when nothing fills it, and
 * list stays null when absent.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A page of house listings (GET_HOUST_LIST).
 */
public class ModelMyHouse {

    private List<ModelMyHouseList> list;
    private int total_Pages;

    public List<ModelMyHouseList> getList() {
        return list;
    }

    public void setList(List<ModelMyHouseList> list) {
        this.list = list;
    }

    public int getTotal_Pages() {
        return total_Pages;
    }
}
