/*
 * Event payload with two string fields and an int callback type, each set through its own setter;
 * the strings start null and the type 0.
 */
package com.telrelix.huiproperty.model;

public class EventRefreshHouse {
    private String e_id;
    private String e_tab_i;
    private int callback_type;

    public int getCallback_type() {
        return callback_type;
    }

    public void setCallback_type(int callback_type) {
        this.callback_type = callback_type;
    }


    public String getE_id() {
        return e_id;
    }

    public void setE_id(String e_id) {
        this.e_id = e_id;
    }

    public String getE_tab_i() {
        return e_tab_i;
    }

    public void setE_tab_i(String e_tab_i) {
        this.e_tab_i = e_tab_i;
    }
}
