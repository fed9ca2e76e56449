/*
 * Holds one user request for display: its text, the requester's phone and nickname, a numeric
 * status and the time it was added. It has no logic of its own.
 */
package com.telrelix.huiproperty.model;

/**
 * A request of a user, as the request list shows it.
 */
public class ModelRequest {

    private String content;
    private String phone;
    private String nickname;
    /**
     * 1 means pending.
     */
    private int status;
    /**
     * Epoch seconds as text.
     */
    private String addtime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns 0 when never set, which differs from the pending value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Multiply by 1000 to get Java milliseconds, e.g. "1700000000" becomes 1700000000000L.
     * Long.parseLong throws on null or non-digit text.
     */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
