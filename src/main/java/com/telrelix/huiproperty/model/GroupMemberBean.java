/*
 * Only the id takes part in equality; sortLetters and checked are extra fields with setters,
 * layered on the parsed community.
 */
package com.telrelix.huiproperty.model;

/**
 * A community row of the community picker: a CityBean with the letter it is sorted and indexed
 * under and whether it is ticked. Two beans are equal when their ids are, so a bean restored from
 * an Intent matches the one in the list.
 */
public class GroupMemberBean extends CityBean {

    /**
     * "A" to "Z", or "#" for names that start with no letter.
     */
    private String sortLetters;
    /**
     * Picker state only, never sent by the server.
     */
    private boolean checked;

    /**
     * Name, sortLetters and checked are ignored, so contains or indexOf finds a bean with the same
     * id even when its checked flag differs.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GroupMemberBean && ((GroupMemberBean) o).getId() == getId();
    }

    /**
     * Returns the id itself, which keeps hashCode consistent with equals for use in a HashSet or
     * HashMap.
     */
    @Override
    public int hashCode() {
        return getId();
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
