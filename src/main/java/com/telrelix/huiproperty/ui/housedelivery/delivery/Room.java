/*
 * Data holder for one cell of the delivery room grid: id, floor, code and state. Every field is a
 * String with a getter and a setter.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

/**
 * A room of the delivery room grid, with its floor and its delivery state.
 */
public class Room {

    /**
     * Used as the room's key; floor and code are what the grid shows.
     */
    private String id;
    private String floor;
    private String code;
    /**
     * "1" to "4", an index into the state colours.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
