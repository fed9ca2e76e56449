package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's AxisBase: an axis's range, label positions, formatter and line
 * style. Charts call calculate with their data range when they draw, then read the range and the
 * label values.
 */
public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customMinimum;
    private boolean customMaximum;
    protected float axisMinimum;
    protected float axisMaximum;

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Sets the smallest step between labels and turns that limit on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // The count is stored as given, so a count below 2 yields a single label at the minimum;
        // MPAndroidChart clamps the count to between 2 and 25.
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** Sets the range from the data's range, keeping any fixed minimum or maximum. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            min -= 1f;
            range = 2f;
        }
        axisMinimum = customMinimum ? axisMinimum : min - range / 100f * getSpaceBottom();
        axisMaximum = customMaximum ? axisMaximum : max + range / 100f * getSpaceTop();
    }

    /** Extra room below the data, in percent of the range. */
    protected float getSpaceBottom() {
        return 0f;
    }

    /** Extra room above the data, in percent of the range. */
    protected float getSpaceTop() {
        return 0f;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** The axis values that get a label, inside the calculated range. */
    public List<Float> getLabelValues() {
        List<Float> values = new ArrayList<>();
        float range = axisMaximum - axisMinimum;
        if (labelCount < 2 || range <= 0f) {
            values.add(axisMinimum);
        } else if (forceLabels) {
            for (int i = 0; i < labelCount; i++) {
                values.add(axisMinimum + range * i / (labelCount - 1));
            }
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            // The step keeps its leading digit, so a raw step of 7.3 gives 7; MPAndroidChart moves
            // a leading digit above 5 up to the next power of ten, which gives 10.
            double interval = Math.floor(raw / magnitude) * magnitude;
            if (granularityEnabled) {
                interval = Math.max(interval, granularity);
            }
            for (double v = Math.ceil(axisMinimum / interval) * interval; v <= axisMaximum; v += interval) {
                values.add((float) v);
            }
        }
        return values;
    }
}
