/*
 * Adds to the task fields inherited from ModelXJMange a header image, a list of task images of
 * type ImgBean and a list of InfoBean entries. Both lists stay null when their keys are absent, so
 * check them before iterating.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * The inspection or patrol task a cancellation message is about (MESSAGE_XUNJIAN_DETAIL,
 * MESSAGE_XUNGENG_DETAIL): the task with the request, its photos and its devices or points.
 */
public class ModelMessageXJ extends ModelXJMange {

    /**
     * Kept as received; nothing here joins it to a base URL.
     */
    private String head_img;
    private List<ImgBean> taskimg;
    /**
     * An entry may fill equipment fields, location fields or both; nothing here enforces which, so
     * read each with a null check.
     */
    private List<InfoBean> info;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public List<ImgBean> getTaskimg() {
        return taskimg;
    }

    public void setTaskimg(List<ImgBean> taskimg) {
        this.taskimg = taskimg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * A device or point of the task and its state.
     */
    public static class InfoBean {

        /**
         * The state as text, such as "待开始".
         */
        private String status;
        /**
         * status, location_name and location_status are plain text with setters; nothing ties
         * location_status to status.
         */
        private String equipment_name;
        private String location_name;
        private String location_status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEquipment_name() {
            return equipment_name;
        }

        public void setEquipment_name(String equipment_name) {
            this.equipment_name = equipment_name;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getLocation_status() {
            return location_status;
        }

        public void setLocation_status(String location_status) {
            this.location_status = location_status;
        }
    }
}
