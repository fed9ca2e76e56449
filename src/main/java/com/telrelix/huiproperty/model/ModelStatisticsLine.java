/*
 * A plain holder of one chart point, filled through setters with no checks.
 */
package com.telrelix.huiproperty.model;

/**
 * One point of the energy line chart: its position on the axis, the axis label and the value.
 */
public class ModelStatisticsLine {

    /**
     * Defaults to 0 when unset, so points left without an index all land at the first position.
     */
    private int index;
    private String time_x;
    private float value;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime_x() {
        return time_x;
    }

    public void setTime_x(String time_x) {
        this.time_x = time_x;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
