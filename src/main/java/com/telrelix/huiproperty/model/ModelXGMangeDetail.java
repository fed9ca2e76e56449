package com.telrelix.huiproperty.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a patrol task (XUNGENG_MANGE_DETAIL): the task, its cancellation request and
 * photos, and its points.
 */
public class ModelXGMangeDetail extends ModelXJMange {

    private String apply_time;
    private String cancel_content;
    private String toExamine_name;
    private String cancel_time;
    private String task_number;
    /**
     * HTML.
     */
    private String patrolStatus;
    private List<ImgBean> taskimg;
    private List<ListBean> taskInfoList;

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getCancel_content() {
        return cancel_content;
    }

    public void setCancel_content(String cancel_content) {
        this.cancel_content = cancel_content;
    }

    public String getToExamine_name() {
        return toExamine_name;
    }

    public void setToExamine_name(String toExamine_name) {
        this.toExamine_name = toExamine_name;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getTask_number() {
        return task_number;
    }

    public void setTask_number(String task_number) {
        this.task_number = task_number;
    }

    public String getPatrolStatus() {
        return patrolStatus;
    }

    public void setPatrolStatus(String patrolStatus) {
        this.patrolStatus = patrolStatus;
    }

    public List<ImgBean> getTaskimg() {
        return taskimg;
    }

    public void setTaskimg(List<ImgBean> taskimg) {
        this.taskimg = taskimg;
    }

    public List<ListBean> getTaskInfoList() {
        return taskInfoList;
    }

    public void setTaskInfoList(List<ListBean> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    /**
     * A point of the patrol and how it was passed. Serializable because it is passed as the
     * "task_info" extra.
     */
    public static class ListBean implements Serializable {

        private String location_name;
        /**
         * A key into Constant.XGStatus.
         */
        private String location_status;
        private String is_abnormal;
        private String complete_time;
        private String remarks;
        private List<Img> img;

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

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<Img> getImg() {
            return img;
        }

        public void setImg(List<Img> img) {
            this.img = img;
        }

        /**
         * A photo taken at the point.
         */
        public static class Img implements Serializable {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
