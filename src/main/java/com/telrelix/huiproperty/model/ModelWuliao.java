/*
 * Adds an id, a page list and a page count to the inherited material fields, so one type serves as
 * both a page of materials and each row.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A material of a warehouse (the goods lists and details), and a page of them. It carries the
 * fields of the material form, with its own id and stock.
 */
public class ModelWuliao extends ModelCommitWuliao {

    /**
     * Rows are of this same class; on a row this field is null unless set.
     */
    private List<ModelWuliao> list;
    private int totalPages;
    private String id;

    public List<ModelWuliao> getList() {
        return list;
    }

    public void setList(List<ModelWuliao> list) {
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
}
