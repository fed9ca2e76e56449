/*
 * Adds two lists to the inherited task fields. The first holds the task's photos, typed as the
 * inherited ImgBean. The second holds the patrol points, each with its state, abnormal flag, time,
 * remarks and photos. The point type and its photo type are Serializable so one point can be
 * written out whole, while this outer class is not.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a patrol task (XUNGENG_MANGE_DETAIL): the task with its cancellation request, its
 * photos and its points.
 */
public class ModelXGMangeDetail extends ModelXJMange {

    /**
     * ImgBean is the nested type of ModelXJMange, reachable here by its simple name through
     * inheritance.
     */
    private List<ImgBean> taskimg;
    /**
     * Has a getter but no setter, so only code that writes the field directly fills it.
     */
    private List<ListBean> taskInfoList;

    public List<ImgBean> getTaskimg() {
        return taskimg;
    }

    public void setTaskimg(List<ImgBean> taskimg) {
        this.taskimg = taskimg;
    }

    public List<ListBean> getTaskInfoList() {
        return taskInfoList;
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
        /**
         * Kept as text like the status, so compare with equals; calling equals on a null field
         * throws NullPointerException.
         */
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

            /**
             * Img has to be Serializable because a point holds a list of it. Serializing a point
             * with a non-serializable element would throw NotSerializableException.
             */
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
