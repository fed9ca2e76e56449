/*
 * Stores one device history entry as plain String fields with accessors and no logic, so dates,
 * times and statuses are kept as text and never parsed here. A field whose key is absent stays
 * null, and the class does not implement Serializable, unlike the models passed as extras.
 */
package com.telrelix.huiproperty.model;

/**
 * A repair (GET_DEVICE_WX) or maintenance (GET_DEVICE_BY) entry of a device; each kind fills its
 * own fields. Subscribed on EventBus to drop the entry with the same id.
 */
public class ModelDeviceHistory {

    /**
     * Entries match on this String, so compare it with equals: two equal ids need not be the same
     * object.
     */
    private String id;
    /**
     * Like uptime, it has a getter but no setter, so it holds only what was written into the field
     * directly, or null.
     */
    private String addtimes;
    private String nickname;
    private String username;
    private String content;
    /**
     * Display text for the state; status is a separate field, and nothing here keeps the two in
     * step.
     */
    private String work_status_cn;
    private String uptime;
    private String start_time;
    private String end_time;
    private String implement_name;
    private String mobile;
    private String status;
    private String complete_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddtimes() {
        return addtimes;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWork_status_cn() {
        return work_status_cn;
    }

    public void setWork_status_cn(String work_status_cn) {
        this.work_status_cn = work_status_cn;
    }

    public String getUptime() {
        return uptime;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getImplement_name() {
        return implement_name;
    }

    public void setImplement_name(String implement_name) {
        this.implement_name = implement_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }
}
