/*
 * Holds a category's id, the id of the record it belongs to, its name and its list of problems.
 * recordId and problemList have getters but no setters here.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import java.util.List;

/**
 * A standard category of a delivery inspection and the problems found under it.
 */
public class Cate {

    private String id;
    private String recordId;
    private String categoryName;
    /**
     * Never initialised here, so it stays null unless filled in from outside; callers looping over
     * it must check for null.
     */
    private List<Prob> problemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<Prob> getProblemList() {
        return problemList;
    }
}
