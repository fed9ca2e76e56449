/*
 * Holds the five filter values (addtime_str, month, day, community_id, implement_uid) that the
 * inspection and patrol lists are narrowed by; it only stores them and checks nothing.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import java.io.Serializable;

/**
 * The filter of the inspection and patrol lists. Serializable because it is passed as the
 * "modelselect" extra.
 */
public class ModelSelectXj implements Serializable {

    /**
     * Every value is a string kept exactly as given; a value never set stays null, so readers must
     * allow for null as well as empty.
     */
    private String addtime_str;
    private String month;
    private String day;
    private String community_id;
    private String implement_uid;

    public String getAddtime_str() {
        return addtime_str;
    }

    public void setAddtime_str(String addtime_str) {
        this.addtime_str = addtime_str;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getImplement_uid() {
        return implement_uid;
    }

    public void setImplement_uid(String implement_uid) {
        this.implement_uid = implement_uid;
    }
}
