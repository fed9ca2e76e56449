/*
 * Holds one reported problem and its images as plain fields with getters and setters and no logic
 * of its own. Each Prob carries an id, a text description, integer answer and rectification
 * statuses, and a list of ImgInfo records. Each ImgInfo keeps one image's path, name and note next
 * to a separate rectification image and note. The instance is filled either through the setters or
 * by whatever fills the fields directly, and then read through the getters.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import java.util.List;

public class Prob {

        private String id;   //问题id
        private String problem;//问题描述
        private int answer_status;//回复状态
        private int rectification_status;//整改状态
        /**
         * Stays null until setImgInfo is called, so a reader may get no list at all rather than an
         * empty one.
         */
        private List<ImgInfo> imgInfo;



        public String getId () {
            return id;
        }

        public void setId (String id){
            this.id = id;
        }


        public int getAnswer_status () {
            return answer_status;
        }

        public void setAnswer_status ( int answer_status){
            this.answer_status = answer_status;
        }

        public String getProblem () {
            return problem;
        }

        public void setProblem (String problem){
            this.problem = problem;
        }


        public int getRectification_status () {
            return rectification_status;
        }

        public void setRectification_status ( int rectification_status){
            this.rectification_status = rectification_status;
        }


        public List<ImgInfo> getImgInfo () {
            return imgInfo;
        }

        public void setImgInfo (List < ImgInfo > imgInfo) {
            this.imgInfo = imgInfo;
        }

        /**
         * Static, so an ImgInfo can be created on its own without an enclosing Prob instance.
         */
        public static class ImgInfo {
            private String id;
            /**
             * The path, name and note fields describe one image. The two rectification fields hold
             * a second image and note that are kept in the same record.
             */
            private String img_path;
            private String img_name;
            private String note;
            private String rectification_img;
            private String rectification_note;

            public String getId () {
                return id;
            }

            public void setId (String id){
                this.id = id;
            }

            public String getImg_path () {
                return img_path;
            }

            public void setImg_path (String img_path){
                this.img_path = img_path;
            }

            public String getImg_name () {
                return img_name;
            }

            public void setImg_name (String img_name){
                this.img_name = img_name;
            }

            public String getNote () {
                return note;
            }

            public void setNote (String note){
                this.note = note;
            }


            public String getRectification_img () {
                return rectification_img;
            }

            public void setRectification_img (String rectification_img){
                this.rectification_img = rectification_img;
            }

            public String getRectification_note () {
                return rectification_note;
            }

            public void setRectification_note (String rectification_note){
                this.rectification_note = rectification_note;
            }


        }
}
