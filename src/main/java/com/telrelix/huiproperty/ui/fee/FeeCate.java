/*
 * Holds one row of the fee lists as a plain bean. Most fields are filled when a response is
 * parsed, and only community_id, name, roomInfo and ownerName can be set afterwards.
 */
package com.telrelix.huiproperty.ui.fee;

import java.io.Serializable;

/**
 * A row of the unpaid-fee lists, on one of three levels: a community, a building of it, or a room
 * of that building. Each level fills its own fields; the screens copy community_id and name down
 * into the lower levels. Serializable because it is passed as the "fee" extra and argument.
 */
public class FeeCate implements Serializable {

    /**
     * Room rows have this and name copied in from their building's row before they are passed on,
     * as FeeSearchActivity does for type 3.
     */
    private String community_id;
    /**
     * The community name.
     */
    private String name;
    private String building_id;
    private String building_name;
    /**
     * Counts and amounts are kept as the server's text and are never parsed here.
     */
    private String roomCount;
    /**
     * An amount as text.
     */
    private String sumCount;
    private String room_id;
    private String roomInfo;
    /**
     * In room searches this is matched together with roomInfo.
     */
    private String ownerName;
    /**
     * An amount as text.
     */
    private String billprice;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public String getSumCount() {
        return sumCount;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getBillprice() {
        return billprice;
    }
}
