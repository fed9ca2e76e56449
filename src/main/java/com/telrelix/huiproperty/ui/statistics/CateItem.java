/*
 * Holds one category of the delivery statistics: a name, a problem count and the rooms counted in
 * it. The count is kept as a string. Each RoomInfo in the list names its building and code text
 * and carries its own problem count, also as a string, so any arithmetic on counts has to parse
 * them first.
 */
package com.telrelix.huiproperty.ui.statistics;

import java.util.List;

/**
 * One category of the delivery statistics: its problem count and the rooms that have problems in
 * it.
 */
public class CateItem {

    private String categoryName;
    private String count;
    private List<RoomInfo> roomInfo;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<RoomInfo> getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(List<RoomInfo> roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * A room with problems in the category and how many.
     */
    public static class RoomInfo {

        private String buildsing_name;
        private String codeInfo;
        private String problemCount;

        public String getBuildsing_name() {
            return buildsing_name;
        }

        public void setBuildsing_name(String buildsing_name) {
            this.buildsing_name = buildsing_name;
        }

        public String getCodeInfo() {
            return codeInfo;
        }

        public String getProblemCount() {
            return problemCount;
        }
    }
}
