/*
 * Holds both kinds of task in one flat class. Every field is plain text, and inspection and patrol
 * rows fill different subsets, so many fields stay null for a given row. The detail subclasses
 * inherit all of it, including the nested ImgBean, and add their own lists. Most fields have only
 * getters, so only code that writes them directly fills them.
 */
package com.telrelix.huiproperty.model;

/**
 * A task of the inspection (巡检) or patrol (巡更) lists, with its cancellation request; each kind
 * fills its own fields. The detail classes extend it.
 */
public class ModelXJMange {

    /**
     * Since every field is text, compare with equals rather than == and put the literal first,
     * e.g. "0".equals(is_off). That gives false instead of an exception when the field is null.
     */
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
    /**
     * For an inspection task, multiply both times by 1000 before using them as Java milliseconds,
     * e.g. "1600000000" becomes 1600000000000L. Patrol times are already formatted and must not be
     * converted again.
     */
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
    /**
     * The cancellation request: when and why (reason for inspection, cancel_content for patrol),
     * who decided it and when, the task number and the state as HTML.
     */
    private String apply_time;
    private String reason;
    private String cancel_content;
    private String toExamine_name;
    private String cancel_time;
    private String task_number;
    /**
     * Needs rendering as HTML rather than being shown as plain text.
     */
    private String patrolStatus;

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

    public String getExecutor_name() {
        return executor_name;
    }

    public String getExecutor_phone() {
        return executor_phone;
    }

    /**
     * Parse before comparing as a number, e.g. Integer.parseInt("2") gives 2. Parsing throws
     * NumberFormatException on null or non-digit text.
     */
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

    /**
     * Any count other than "0" marks abnormal scans, e.g. "2" means two. A null value matches
     * neither case.
     */
    public String getYc() {
        return yc;
    }

    public String getIs_off() {
        return is_off;
    }

    public String getExamine() {
        return examine;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getReason() {
        return reason;
    }

    public String getCancel_content() {
        return cancel_content;
    }

    public String getToExamine_name() {
        return toExamine_name;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public String getTask_number() {
        return task_number;
    }

    public String getPatrolStatus() {
        return patrolStatus;
    }

    /**
     * A photo of a task: path and name for inspection, task_img for patrol.
     */
    public static class ImgBean {

        private String img_path;
        private String img_name;
        /**
         * task_img has only a getter, unlike the other two fields.
         */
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
    }
}
