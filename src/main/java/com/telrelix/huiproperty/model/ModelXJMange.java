package com.telrelix.huiproperty.model;

/**
 * A task of the inspection (巡检) or patrol (巡更) lists; each kind fills its own fields. The detail
 * classes extend it.
 */
public class ModelXJMange {

    private String id;
    private String community_name;
    private String equipment_plan_name;
    private String implement_name;
    private String mobile;
    private String name;
    private String plan_name;
    private String executor_name;
    private String executor_phone;
    /**
     * A whole number as text.
     */
    private String state;
    /**
     * Epoch seconds as text for inspection, already formatted for patrol; the same for end_time.
     */
    private String start_time;
    private String end_time;
    /**
     * The count of abnormal scans; "0" means none.
     */
    private String yc;
    /**
     * "0" means online.
     */
    private String is_off;
    /**
     * The state of a cancellation request, a key into Constant.KJStatus.
     */
    private String examine;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getEquipment_plan_name() {
        return equipment_plan_name;
    }

    public void setEquipment_plan_name(String equipment_plan_name) {
        this.equipment_plan_name = equipment_plan_name;
    }

    public String getImplement_name() {
        return implement_name;
    }

    public void setImplement_name(String implement_name) {
        this.implement_name = implement_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    public String getExecutor_phone() {
        return executor_phone;
    }

    public void setExecutor_phone(String executor_phone) {
        this.executor_phone = executor_phone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getYc() {
        return yc;
    }

    public void setYc(String yc) {
        this.yc = yc;
    }

    public String getIs_off() {
        return is_off;
    }

    public void setIs_off(String is_off) {
        this.is_off = is_off;
    }

    public String getExamine() {
        return examine;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    /**
     * A photo of a task: path and name for inspection, task_img for patrol.
     */
    public static class ImgBean {

        private String img_path;
        private String img_name;
        private String task_img;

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

        public String getTask_img() {
            return task_img;
        }

        public void setTask_img(String task_img) {
            this.task_img = task_img;
        }
    }
}
