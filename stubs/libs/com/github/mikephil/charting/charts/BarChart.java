package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's BarChart: one bar per entry, the data's bar width wide, in the
 * data set's colours, with the value text above when values are drawn. The selected bar is
 * overlaid with the data set's highlight colour.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        // Kept but unused: no shadow is drawn, while MPAndroidChart fills the full bar column
        // behind each bar.
        drawBarShadow = enabled;
    }

    /** Values are always drawn above the bars; the flag is kept. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float getXSpace() {
        return data.getBarWidth() / 2f;
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        Highlight h = getHighlighted();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                // Bars always start at the plot bottom; MPAndroidChart draws them from zero,
                // downward for negative values.
                float top = Math.min(toPixelY(set.getAxisDependency(), e.getY()), getPlotBottom());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(j));
                canvas.drawRect(left, top, right, getPlotBottom(), paint);
                if (h != null && h.getDataSetIndex() == i && h.getX() == e.getX()) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(left, top, right, getPlotBottom(), paint);
                }
                drawValueText(canvas, set, e, (left + right) / 2, top);
            }
        }
    }
}
