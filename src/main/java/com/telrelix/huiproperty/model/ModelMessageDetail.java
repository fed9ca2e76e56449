/*
 * Holds one opened message: title, date and content as text, plus an int type that tells callers
 * how to read additional.
 */
package com.telrelix.huiproperty.model;

/**
 * A message (MESSAGE_SEE): its text and what it is about.
 */
public class ModelMessageDetail {

    private String title;
    private String date;
    private String content;
    /**
     * An int defaulting to 0, so a missing type and a type of 0 look the same.
     */
    private int type;
    /**
     * A plain id, or for some types a JSON object with the community, room and application ids.
     */
    private String additional;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stored raw and never parsed here; callers pick by type whether to use it as an id or to
     * parse it as JSON.
     */
    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }
}
