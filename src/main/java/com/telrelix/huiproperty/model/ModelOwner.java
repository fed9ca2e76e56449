/*
 * Extends the room and owner fields with a community id and an area, and also serves as a page
 * wrapper. A page holds its rows in list and the page count in totalPages, while each row fills
 * the inherited fields.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A room with its owner (ROOM_LIST rows, METER_NEXT), and a page of them. Serializable because it
 * is passed as the "info" extra.
 */
public class ModelOwner extends ModelRoomOwner {

    /**
     * Rows are of this same class, so one type serves as both the page and each row.
     */
    private List<ModelOwner> list;
    private int totalPages;
    private String communityId;
    private String area;

    public List<ModelOwner> getList() {
        return list;
    }

    public void setList(List<ModelOwner> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
