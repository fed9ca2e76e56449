/*
 * Adds two lists to the inherited task fields. One holds the photos of the cancellation request,
 * typed as the inherited ImgBean. The other holds the devices checked, each with an id, name,
 * status text and code, abnormal flag and completion time.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * The detail of an inspection task (XUNJIAN_MANGE_DETAIL): the task with its cancellation request,
 * the photos of the request and the devices.
 */
public class ModelXJMangeDetail extends ModelXJMange {

    /**
     * Has only a getter, so only code that writes the field directly fills it; it stays null when
     * nothing does.
     */
    private List<ImgBean> qx_img;
    private List<DeviceBean> list;

    public List<ImgBean> getQx_img() {
        return qx_img;
    }

    public List<DeviceBean> getList() {
        return list;
    }

    public void setList(List<DeviceBean> list) {
        this.list = list;
    }

    /**
     * A device of the task and how its check went.
     */
    public static class DeviceBean {

        private String id;
        private String equipment_name;
        /**
         * status_cn is the display text and has no setter, while status holds the code that is
         * tested against "0". Changing status through its setter does not update status_cn.
         */
        private String status_cn;
        /**
         * "0" means normal.
         */
        private String status;
        private String is_abnormal;
        private String complete_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEquipment_name() {
            return equipment_name;
        }

        public void setEquipment_name(String equipment_name) {
            this.equipment_name = equipment_name;
        }

        public String getStatus_cn() {
            return status_cn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_abnormal() {
            return is_abnormal;
        }

        public void setIs_abnormal(String is_abnormal) {
            this.is_abnormal = is_abnormal;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }
    }
}
