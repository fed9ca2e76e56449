/*
 * Pairs a tag id and its label with a selection flag; the flag defaults to false, so a newly
 * received tag starts unpicked.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

/**
 * A house tag (SECONDHOUSE_GETLABEL). Serializable because the picked tags are passed as the
 * "selected_list" extra.
 */
public class ModelCommon implements Serializable {

    private String id;
    /**
     * No setter, so it can be filled only by code that writes the field directly.
     */
    private String label_name;
    /**
     * Picker state only.
     */
    private boolean is_selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
