/*
 * Gson builds this from the detail answer by field name; the nested classes are static so it can
 * create them on their own, and any absent key leaves its field null. The two image lists at the
 * top level reuse ListBean.ImgBean, so every image in the answer, per category or not, has the
 * same {"img_path": ...} shape.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * The detail of an acceptance application (GET_ACCEP_DETAIL): the owner and room, the images, the
 * notes and the checked categories.
 */
public class ModelAcceptDetail {

    private OwnerInfoBean owner_info;
    /**
     * bd_data and problem_img hold images of the whole application, separate from the per-category
     * images inside list.
     */
    private List<ListBean.ImgBean> bd_data;
    private List<ListBean.ImgBean> problem_img;
    /**
     * Both notes are text and stay null when the answer leaves them out.
     */
    private String dgnote;
    private String jgnote;
    /**
     * One entry per checked category; setList lets a caller replace the parsed list.
     */
    private List<ListBean> list;

    public OwnerInfoBean getOwner_info() {
        return owner_info;
    }

    public List<ListBean.ImgBean> getBd_data() {
        return bd_data;
    }

    public List<ListBean.ImgBean> getProblem_img() {
        return problem_img;
    }

    public String getDgnote() {
        return dgnote;
    }

    public String getJgnote() {
        return jgnote;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The room, its owner and the application state ("1" to "4").
     */
    public static class OwnerInfoBean {

        private String communityname;
        private String roominfo;
        private String ownername;
        private String mp1;
        /**
         * The state is text, not a number, so compare it with equals("2") and not with ==.
         */
        private String status;

        public String getCommunityname() {
            return communityname;
        }

        public String getRoominfo() {
            return roominfo;
        }

        public void setRoominfo(String roominfo) {
            this.roominfo = roominfo;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
        }

        public String getMp1() {
            return mp1;
        }

        public void setMp1(String mp1) {
            this.mp1 = mp1;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * A checked category with its note and images.
     */
    public static class ListBean {

        private String category_name;
        private String note;
        /**
         * The category's own images; null when the answer has no "img" key for that category.
         */
        private List<ImgBean> img;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        /**
         * An image, by its stored path.
         */
        public static class ImgBean {

            /**
             * The only field, matching the "img_path" key of each image object.
             */
            private String img_path;

            public String getImg_path() {
                return img_path;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
            }
        }
    }
}
