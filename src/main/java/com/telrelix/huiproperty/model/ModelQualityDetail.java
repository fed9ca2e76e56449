/*
 * Holds a task detail in two parts: a count block with the overall score and progress, and a list
 * of items that each carry their own score, note and state. The count block keeps its values as
 * text while the items use ints, so totals and per-item scores need different handling.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A quality task (TASK_DETAILS): its score and counts, and its items.
 */
public class ModelQualityDetail {

    private CountBean count;
    private List<ListBean> list;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The score of the task and how many of its items are done.
     */
    public static class CountBean {

        /**
         * Text, unlike the int score of each item, so it is shown as given or parsed before any
         * arithmetic.
         */
        private String score;
        /**
         * The done and total counts are text. For example, "3" and "10" give progress 3 of 10
         * after Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        private String over_num;
        private String totle_num;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOver_num() {
            return over_num;
        }

        public void setOver_num(String over_num) {
            this.over_num = over_num;
        }

        public String getTotle_num() {
            return totle_num;
        }
    }

    /**
     * An item of the task and its score.
     */
    public static class ListBean {

        private String id;
        private String t_id;
        private String i_name;
        /**
         * 1 to 4: below 3 not finished, 2 can be scored, 3 view only.
         */
        private int sign;
        private String sign_cn;
        /**
         * Ints default to 0, so an item whose score, sign or type was never set reads as 0 for
         * each.
         */
        private int score;
        private int type;
        private String actual;
        private String note;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getT_id() {
            return t_id;
        }

        public String getI_name() {
            return i_name;
        }

        public int getSign() {
            return sign;
        }

        public String getSign_cn() {
            return sign_cn;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getActual() {
            return actual;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
