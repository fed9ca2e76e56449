/*
 * Holds a category's id and name as plain text, with a getter and setter for each.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

/**
 * A work order category picked for a new order. Serializable because it comes back as the
 * "type_data" extra.
 */
public class ModelWorkPersonalCatItem implements Serializable {

    /**
     * Text and null until set; compare ids with equals, not ==.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
