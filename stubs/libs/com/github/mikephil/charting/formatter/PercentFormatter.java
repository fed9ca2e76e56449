package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PercentFormatter: one decimal, with " %" when the pie shows
 * percentages.
 */
public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String text = format.format(value);
        // MPAndroidChart always appends " %" here. This stub drops it unless the chart shows
        // percentages.
        return chart == null || chart.isUsePercentValuesEnabled() ? text + " %" : text;
    }
}
