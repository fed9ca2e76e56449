/*
 * One type serves as both the page and each user: a page fills list and totalPages, and each row
 * in list is another ModelHouseUser whose own list stays null.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A user who called about a listing (GET_USER_LIST), and a page of them.
 */
public class ModelHouseUser {

    private List<ModelHouseUser> list;
    /**
     * An int, so it reads 0 when the key is missing, the same as a result with no pages.
     */
    private int totalPages;
    private String avatars;
    private String nickname;
    /**
     * The phone number.
     */
    private String username;

    public List<ModelHouseUser> getList() {
        return list;
    }

    public void setList(List<ModelHouseUser> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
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
}
