/*
 * Data holder for one room's delivery inspection. The nesting runs RecordData, then Record rounds,
 * then Cate categories, then Prob problems. Only some fields have setters; ownerPhone, recordList
 * and most Record fields can only be read.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import java.util.List;

/**
 * The inspection record of a delivered room: the room and owner, whether it is done, and each
 * inspection round.
 */
public class RecordData {

    private String communityName;
    private String roomInfo;
    private String ownerName;
    /**
     * Getter only, like recordList.
     */
    private String ownerPhone;
    /**
     * 1 when the inspection is done.
     */
    private int status;
    /**
     * Null until filled in from outside, as nothing here creates the list.
     */
    private List<Record> recordList;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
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

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    /**
     * One inspection round: its state, the owner's signature image, the reply and the next date,
     * and the categories checked.
     */
    public static class Record {

        /**
         * "2", "3" or "4"; a string, unlike RecordData.status.
         */
        private String status;
        /**
         * Holds the owner's signature image as given; nothing here loads or checks it.
         */
        private String ownerImg;
        private String reply_content;
        /**
         * Epoch seconds as text.
         */
        private String nextInspectionTime;
        /**
         * Null unless filled in from outside; each Cate in turn carries its own problem list.
         */
        private List<Cate> categoryList;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOwnerImg() {
            return ownerImg;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getNextInspectionTime() {
            return nextInspectionTime;
        }

        public List<Cate> getCategoryList() {
            return categoryList;
        }
    }
}
