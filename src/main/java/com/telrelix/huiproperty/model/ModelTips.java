/*
 * Carries water and electricity usage for a room: each utility has its own room id plus current,
 * previous and next period values, all Strings held exactly as set. Nothing converts or compares
 * them, so any change between periods is worked out by the caller after parsing, and unset fields
 * are null.
 */
package com.telrelix.huiproperty.model;

/**
 * 功能：水电提示实体类
 */

public class ModelTips {
    //水（用量，上期，下期）
    private String waterRoomId;
    private String waterContent;//本期用量
    private String waterContentUpper;//上期用量
    private String waterContentNext;//下期用量
    //电(用量，上期，下期)
    private String electricRoomId;
    private String electricContent;//本期用量
    private String electricContentUpper;//上期用量
    private String electricContentNext;//下期用量

    public String getWaterRoomId() {
        return waterRoomId;
    }

    public void setWaterRoomId(String waterRoomId) {
        this.waterRoomId = waterRoomId;
    }

    public String getWaterContent() {
        return waterContent;
    }

    public void setWaterContent(String waterContent) {
        this.waterContent = waterContent;
    }

    public String getWaterContentUpper() {
        return waterContentUpper;
    }

    public void setWaterContentUpper(String waterContentUpper) {
        this.waterContentUpper = waterContentUpper;
    }

    public String getWaterContentNext() {
        return waterContentNext;
    }

    public void setWaterContentNext(String waterContentNext) {
        this.waterContentNext = waterContentNext;
    }

    public String getElectricRoomId() {
        return electricRoomId;
    }

    public void setElectricRoomId(String electricRoomId) {
        this.electricRoomId = electricRoomId;
    }

    public String getElectricContent() {
        return electricContent;
    }

    public void setElectricContent(String electricContent) {
        this.electricContent = electricContent;
    }

    public String getElectricContentUpper() {
        return electricContentUpper;
    }

    public void setElectricContentUpper(String electricContentUpper) {
        this.electricContentUpper = electricContentUpper;
    }

    public String getElectricContentNext() {
        return electricContentNext;
    }

    public void setElectricContentNext(String electricContentNext) {
        this.electricContentNext = electricContentNext;
    }
}
