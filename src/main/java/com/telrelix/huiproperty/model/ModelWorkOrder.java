/*
 * Wraps one page of work orders: the rows in list and the number of pages in totalPages.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A page of work orders (GET_WORK_LIST).
 */
public class ModelWorkOrder {

    private List<ModelNewWorkOrder> list;
    /**
     * Returns 0 when never set.
     */
    private int totalPages;

    public List<ModelNewWorkOrder> getList() {
        return list;
    }

    public void setList(List<ModelNewWorkOrder> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
