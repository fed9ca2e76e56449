package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase: the x-y plot under bar and line charts. It
 * ranges the x axis and the two y axes from the entries (keeping fixed minimums and maximums),
 * draws the grid, axis lines and labels through the axes' formatters, and maps values to pixels.
 * Zoom and drag are not done: the whole data range is shown; their settings are kept.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final RectF plot = new RectF();
    private float xDataMin;
    private float xDataMax;
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private int maxVisibleValueCount = 100;
    private float zoomX = 1f;
    private float zoomY = 1f;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        // Kept but unused; MPAndroidChart fills the plot area with the grid background colour when
        // this is on.
        drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        // Kept but unused: values are drawn for any entry count, while MPAndroidChart stops
        // drawing them once the visible entries exceed this count.
        maxVisibleValueCount = count;
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The factors are kept but never read, so the view does not change; MPAndroidChart zooms
        // the viewport around the given point.
        zoomX *= scaleX;
        zoomY *= scaleY;
    }

    /** Room on each side of the entries' x range, in x units (half a bar for bar charts). */
    protected abstract float getXSpace();

    /** Draws the bars or lines once the axes are ranged and the plot area is known. */
    protected abstract void drawValues(Canvas canvas);

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            labels.add(data.getSet(i).getLabel());
            // Only each set's first colour is shown; MPAndroidChart gives a set with several
            // colours one legend form per colour.
            colors.add(data.getSet(i).getColor(0));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        calculateAxes();
        plot.set(area);
        float labelHeight = 0f;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            setText(xAxis.getTextColor(), xAxis.getTextSize(), xAxis.getTypeface());
            labelHeight = paint.getFontSpacing() + dp(xAxis.getYOffset());
        }
        plot.left += Math.max(dp(8f), yLabelWidth(axisLeft));
        plot.right -= Math.max(dp(8f), yLabelWidth(axisRight));
        plot.top += dp(8f);
        plot.bottom -= labelHeight;
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        drawValues(canvas);
    }

    /** Ranges the axes: x over all entries, each y axis over the data sets that depend on it. */
    private void calculateAxes() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getSet(i);
            float[] y = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                y[0] = Math.min(y[0], e.getY());
                y[1] = Math.max(y[1], e.getY());
            }
        }
        if (left[0] > left[1]) {
            left = right;
        } else if (right[0] > right[1]) {
            right = left;
        }
        xDataMin = xMin - getXSpace();
        xDataMax = xMax + getXSpace();
        xAxis.calculate(xDataMin, xDataMax);
        axisLeft.calculate(left[0], left[1]);
        axisRight.calculate(right[0], right[1]);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        setText(axis.getTextColor(), axis.getTextSize(), axis.getTypeface());
        float width = 0f;
        for (float v : axis.getLabelValues()) {
            width = Math.max(width, paint.measureText(label(axis, v)));
        }
        return width + 2 * dp(axis.getXOffset());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        for (float v : axis.getLabelValues()) {
            float y = toPixelY(axis, v);
            if (axis.isDrawGridLinesEnabled()) {
                drawLine(canvas, axis.getGridColor(), plot.left, y, plot.right, y);
            }
            if (axis.isDrawLabelsEnabled()) {
                setText(axis.getTextColor(), axis.getTextSize(), axis.getTypeface());
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? plot.left - dp(axis.getXOffset()) : plot.right + dp(axis.getXOffset());
                canvas.drawText(label(axis, v), x, y - (paint.ascent() + paint.descent()) / 2, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? plot.left : plot.right;
            drawLine(canvas, axis.getAxisLineColor(), x, plot.top, x, plot.bottom);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        for (float v : xAxis.getLabelValues()) {
            // labels only where there is data: formatters may index a list by x
            if (v < xDataMin || v > xDataMax) {
                continue;
            }
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                drawLine(canvas, xAxis.getGridColor(), x, plot.top, x, plot.bottom);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                setText(xAxis.getTextColor(), xAxis.getTextSize(), xAxis.getTypeface());
                drawCentered(canvas, label(xAxis, v), x, plot.bottom + dp(xAxis.getYOffset()) - paint.ascent());
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            drawLine(canvas, xAxis.getAxisLineColor(), plot.left, plot.bottom, plot.right, plot.bottom);
        }
    }

    private String label(AxisBase axis, float value) {
        return formatterOf(axis.getValueFormatter()).getAxisLabel(value, axis);
    }

    private void drawLine(Canvas canvas, int color, float x1, float y1, float x2, float y2) {
        paint.setColor(color);
        paint.setStrokeWidth(dp(1f));
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /** Draws an entry's value text, formatted by its data set, centred above the point. */
    protected void drawValueText(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        if (set.isDrawValuesEnabled()) {
            drawValue(canvas, set, e.getY(), x, y - dp(4f));
        }
    }

    protected float toPixelX(float x) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return plot.left + (x - xAxis.getAxisMinimum()) / range * plot.width();
    }

    protected float toPixelY(YAxis.AxisDependency dependency, float y) {
        return toPixelY(dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight, y);
    }

    private float toPixelY(YAxis axis, float y) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return plot.bottom - (y - axis.getAxisMinimum()) / range * plot.height();
    }

    /** The bottom of the plot, where bars start. */
    protected float getPlotBottom() {
        return plot.bottom;
    }

    /** The entry nearest to the tap's x over all data sets. */
    @Override
    protected Highlight getHighlightByTouch(float x, float y) {
        if (plot.width() <= 0f) {
            return null;
        }
        float value = xAxis.getAxisMinimum()
                + (x - plot.left) / plot.width() * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        Highlight best = null;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            Entry e = data.getSet(i).getEntryForXValue(value);
            if (e != null && Math.abs(e.getX() - value) < distance) {
                distance = Math.abs(e.getX() - value);
                best = new Highlight(e.getX(), i);
            }
        }
        return best;
    }
}
