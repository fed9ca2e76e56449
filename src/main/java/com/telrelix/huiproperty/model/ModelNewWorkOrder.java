/*
 * Models one work order with its staff in work_user and its history in work_log; each log entry
 * holds its images in img_list. Only WorkUserBean is Serializable, so a staff list can be passed
 * as an extra while the order and its log cannot. Status and flag fields are text codes compared
 * as Strings, and nested lists stay null when absent.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A work order (GET_WORK_DETAIL, and the rows of the list): what, where and when, its state, the
 * staff on it and its log.
 */
public class ModelNewWorkOrder {

    private String id;
    /**
     * Display text received with the order; nothing here keeps it in step with work_status.
     */
    private String work_status_cn;
    /**
     * "1" to "10".
     */
    private String work_status;
    /**
     * "1" means paid.
     */
    private String work_type;
    private String order_number;
    /**
     * appointime and appointime_end are kept as received text; nothing checks that the end follows
     * the start.
     */
    private String appointime;
    private String appointime_end;
    private String cate_pid_cn;
    /**
     * "1" means urgent.
     */
    private String degree;
    private String equipment_name;
    private String content;
    private String nickname;
    private String address_cn;
    /**
     * The user's phone number.
     */
    private String username;
    /**
     * serviceOften and responseOften have getters only and are shown as received text.
     */
    private String serviceOften;
    private String responseOften;
    /**
     * A text flag with a getter only; it is null when absent, so compare with the constant first.
     */
    private String is_admin;
    /**
     * Text, not parsed here and not checked against work_type.
     */
    private String total_fee;
    /**
     * Null when absent. checked lives on these same objects, so received data and picker state
     * share one instance.
     */
    private List<WorkUserBean> work_user;
    private List<WorkLogBean> work_log;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWork_status_cn() {
        return work_status_cn;
    }

    public void setWork_status_cn(String work_status_cn) {
        this.work_status_cn = work_status_cn;
    }

    /**
     * Compare the code as text with equals; sorting these Strings would put "10" before "2".
     */
    public String getWork_status() {
        return work_status;
    }

    /**
     * Test with "1".equals(...): null, as when the key is missing, then reads as not paid without
     * a NullPointerException.
     */
    public String getWork_type() {
        return work_type;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getAppointime() {
        return appointime;
    }

    public String getAppointime_end() {
        return appointime_end;
    }

    public String getCate_pid_cn() {
        return cate_pid_cn;
    }

    /**
     * Same rule as work_type: compare with "1".equals(...), so null reads as not urgent.
     */
    public String getDegree() {
        return degree;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress_cn() {
        return address_cn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getServiceOften() {
        return serviceOften;
    }

    public String getResponseOften() {
        return responseOften;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public List<WorkUserBean> getWork_user() {
        return work_user;
    }

    public List<WorkLogBean> getWork_log() {
        return work_log;
    }

    /**
     * A staff member on the order, or one to pick for it. Serializable because a list of them is
     * passed as the "modelSelect" extra.
     */
    public static class WorkUserBean implements Serializable {

        /**
         * All fields are String or boolean, both serializable; a field of another type added here
         * must be Serializable too, or passing the list fails. No serialVersionUID is declared, so
         * changing the fields changes the default one.
         */
        private String id;
        private String name;
        private String head_img;
        /**
         * "1" 客服, "2" 维修工, "3" 经纪人, "4" 工单派发.
         */
        private String attribute;
        /**
         * "1" means not yet accepted.
         */
        private String status;
        private String acceptime;
        private String phone;
        /**
         * Picker state only.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        /**
         * Getter only; null or any value outside "1" to "4" matches no role.
         */
        public String getAttribute() {
            return attribute;
        }

        /**
         * A check against "1" treats null and every other value as accepted.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAcceptime() {
            return acceptime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Defaults to false, so every received entry starts unpicked.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * An entry of the order log; its rows are shown by the order detail adapter.
     */
    public static class WorkLogBean {

        /**
         * WorkLogBean has no setters, so its fields keep what was received.
         */
        private String content;
        private String addtime;
        private String name;
        private String phone;
        /**
         * Null for an entry without images.
         */
        private List<ImgListBean> img_list;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }
    }

    /**
     * An image of a log entry, by path and name.
     */
    public static class ImgListBean {

        /**
         * Kept as received; nothing here joins it to a base URL.
         */
        private String img_path;
        private String img_name;

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }
}
