/*
 * The base holder of the room and owner fields that subclasses inherit. It keeps plain text and
 * has no logic, so any formatting or parsing of these values happens in the callers.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

/**
 * A room and its owner as the meter and room lists give them. ModelOwner and ModelChaobiao both
 * carry this, from the same METER_NEXT answer.
 */
public class ModelRoomOwner implements Serializable {

    /**
     * Being Serializable here makes every subclass Serializable too, and a subclass's own fields
     * are written along with these.
     */
    private String roomId;
    /**
     * ownerId has a getter but no setter, so only code that writes the field directly fills it.
     */
    private String ownerId;
    private String ownerName;
    private String phone;
    private String communityName;
    private String buildsing_name;
    private String unit;
    /**
     * All fields are strings and stay null when never set, so code that joins them into an address
     * line has to handle null parts.
     */
    private String code;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBuildsing_name() {
        return buildsing_name;
    }

    public void setBuildsing_name(String buildsing_name) {
        this.buildsing_name = buildsing_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
