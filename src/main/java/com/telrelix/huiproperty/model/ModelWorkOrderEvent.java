/*
 * Serializable carrier of a work order id and three int codes, with protected fields that
 * subclasses can read directly. Getters return the defaults until set: work_id an empty String
 * rather than null, jump_type 1, event_type -1 and send_type 0.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

public class ModelWorkOrderEvent implements Serializable {

    protected String work_id = "";
    protected int jump_type = 1;
    protected int event_type = -1;
    protected int send_type = 0;

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }
}
