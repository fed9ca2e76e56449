/*
 * Holds two independent lists, chart points in pic and table rows in list. Nothing here keeps them
 * the same length or order, and either stays null when absent.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * Energy use of a community (CONSUME_COUNT): the chart points and the table rows.
 */
public class ModelNenghaoStatistics {

    private List<PicBean> pic;
    private List<ModelNenghaoStaitisticsList> list;

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public List<ModelNenghaoStaitisticsList> getList() {
        return list;
    }

    public void setList(List<ModelNenghaoStaitisticsList> list) {
        this.list = list;
    }

    /**
     * Water and electricity use at one point of the time axis.
     */
    public static class PicBean {

        private String time_x;
        /**
         * water and electric are floats defaulting to 0, so a point missing a value reads as zero,
         * the same as a real zero use.
         */
        private float water;
        private float electric;

        public String getTime_x() {
            return time_x;
        }

        public void setTime_x(String time_x) {
            this.time_x = time_x;
        }

        public float getWater() {
            return water;
        }

        public float getElectric() {
            return electric;
        }
    }
}
