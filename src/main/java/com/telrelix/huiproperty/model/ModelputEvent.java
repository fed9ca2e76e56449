/*
 * Carries the warehouse id and name and the movement kind of a saved stock record, filled through
 * the setters before it is posted.
 */
package com.telrelix.huiproperty.model;

/**
 * EventBus message that a stock record of a warehouse was saved.
 */
public class ModelputEvent {

    /**
     * w_id and w_name describe the same warehouse, but nothing here checks that they match.
     */
    private String w_id;
    /**
     * 0 stock-in, 1 stock-out, 2 transfer.
     */
    private int put_type;
    private String w_name;

    public String getW_id() {
        return w_id;
    }

    public void setW_id(String w_id) {
        this.w_id = w_id;
    }

    public int getPut_type() {
        return put_type;
    }

    public void setPut_type(int put_type) {
        this.put_type = put_type;
    }

    public String getW_name() {
        return w_name;
    }

    public void setW_name(String w_name) {
        this.w_name = w_name;
    }
}
