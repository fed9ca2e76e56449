package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: the bars of a bar chart. Bars with gradient colours
 * are filled with each gradient's start colour; the highlighted bar is overlaid with the highlight
 * colour and alpha.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<GradientColor> gradientColors;
    /**
     * Defaults to black, unlike MPAndroidChart's own default highlight colour.
     */
    private int highLightColor = Color.BLACK;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        this.gradientColors = gradientColors;
    }

    @Override
    public int getColor(int index) {
        if (gradientColors == null || gradientColors.isEmpty()) {
            return super.getColor(index);
        }
        return gradientColors.get(index % gradientColors.size()).getStartColor();
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightAlpha(int alpha) {
        this.highLightAlpha = alpha;
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }
}
