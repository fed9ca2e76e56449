/*
 * Turns chart numbers into text with thousands grouping and one decimal digit, then adds a fixed
 * suffix. Value labels always get the suffix. Axis labels get it only on axes other than the X
 * axis, and only for positive values, so zero and negative ticks stay bare.
 */
package com.telrelix.huiproperty.ui.fragment.statistics.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Custom formatter used to append a suffix to each
 * value / label in the chart.
 */
public class MyValueFormatter extends ValueFormatter {
    private String suffix;

    public MyValueFormatter(String suffix){
        this.suffix = suffix;
    }

    /**
     * For example, 1234.56 formats as 1,234.6 and 0 as 0.0, because the pattern keeps at least one
     * integer digit and exactly one decimal digit.
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // X轴标签不带后缀，其他轴只有正值带后缀
        if (axis instanceof XAxis) {
            return mFormat.format(value);
        } else if (value > 0) {
            return mFormat.format(value) + suffix;
        } else {
            return mFormat.format(value);
        }
    }
}
