/*
 * Gson parses one page of the list answer into this class: list holds the rows and totalPages the
 * page count. Only the row class is Serializable, since rows, not pages, travel in extras and
 * EventBus events.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of completion and structure acceptance applications (GET_ACCEP_LIST).
 */
public class ModelAcceptList {

    /**
     * Null when the answer has no "list" key; setList lets a caller replace the rows after
     * parsing.
     */
    private List<ListBean> list;
    /**
     * 0 when the key is missing.
     */
    private int totalPages;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One acceptance application of a room. Serializable because it is passed as the "model" extra;
     * also posted on EventBus to refresh the list after a commit.
     */
    public static class ListBean implements Serializable {

        /**
         * ListBean keeps Object's identity equals, so two instances with the same id are not
         * equal, and code that matches a posted bean against list rows has to compare ids.
         */
        private String id;
        /**
         * communityId and roomId are camelCase while community_name is snake_case; each mirrors
         * its JSON key exactly, so neither style may be unified.
         */
        private String communityId;
        private String roomId;
        /**
         * "1" to "4".
         */
        private String status;
        private String community_name;
        private String roominfo;
        /**
         * Epoch seconds as text, like the two below.
         */
        private String fitStartTime;
        /**
         * Like fitStartTime, parse it to a long and multiply by 1000 for a millisecond API, so
         * "90" gives 90000.
         */
        private String fitEndTime;
        /**
         * It has a getter but no setter, so Gson fills it when parsing rather than callers.
         */
        private String fixedTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getRoominfo() {
            return roominfo;
        }

        public void setRoominfo(String roominfo) {
            this.roominfo = roominfo;
        }

        public String getFitStartTime() {
            return fitStartTime;
        }

        public void setFitStartTime(String fitStartTime) {
            this.fitStartTime = fitStartTime;
        }

        public String getFitEndTime() {
            return fitEndTime;
        }

        public void setFitEndTime(String fitEndTime) {
            this.fitEndTime = fitEndTime;
        }

        public String getFixedTime() {
            return fixedTime;
        }
    }
}
