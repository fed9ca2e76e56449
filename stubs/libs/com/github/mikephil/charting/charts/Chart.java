package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's Chart: the View base of the charts. It holds the data, the legend
 * and the selection; it draws the no-data text when there is nothing to show, otherwise the legend
 * band and then the chart itself. A tap selects the value under it and tells the listener.
 * Animations are not played: the final state is drawn at once.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always one decimal; MPAndroidChart sets its default formatter's decimals from the data's
     * value range in setData.
     */
    private final ValueFormatter defaultFormatter = new DefaultValueFormatter(1);
    /**
     * Kept but never drawn; MPAndroidChart draws an enabled description's text in the bottom-right
     * corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected T data;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Removes the data, so the no-data text shows. */
    public void clear() {
        setData(null);
    }

    /** Nothing to recompute: ranges are read from the entries when the chart draws. */
    public void notifyDataSetChanged() {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** There is no dragging; the coefficient is kept. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Extra room around the chart, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** Sets the selection without telling the listener; null or empty clears it. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /**
     * Selects the entry nearest to x in the data set and tells the listener. When there is no
     * such entry the selection is cleared and the listener is not called.
     */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        select(new Highlight(x, dataSetIndex), callListener);
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    private void select(Highlight h, boolean callListener) {
        Entry e = null;
        if (data != null && h.getDataSetIndex() >= 0 && h.getDataSetIndex() < data.getDataSetCount()) {
            e = getEntryForHighlight(h);
        }
        highlighted = e == null ? null : h;
        invalidate();
        // Clearing here tells the listener nothing, while MPAndroidChart's highlightValue calls
        // onNothingSelected when it is asked to call the listener.
        if (callListener && e != null && listener != null) {
            listener.onValueSelected(e, h);
        }
    }

    /** The entry a highlight points at: by default the nearest by x in its data set. */
    protected Entry getEntryForHighlight(Highlight h) {
        return data.getSet(h.getDataSetIndex()).getEntryForXValue(h.getX());
    }

    /** The highlight for a tap at view coordinates, or null when the tap hits no value. */
    protected abstract Highlight getHighlightByTouch(float x, float y);

    /** Adds the legend's labels and colours. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /** Draws the chart inside the area left by the paddings, offsets and legend. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !highlightPerTapEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // Any finger lift counts as a tap, even after a drag; MPAndroidChart highlights only on a
        // recognised single tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouch(event.getX(), event.getY());
            if (h == null || (highlighted != null && highlighted.getX() == h.getX()
                    && highlighted.getDataSetIndex() == h.getDataSetIndex())) {
                highlighted = null;
                invalidate();
                if (listener != null) {
                    listener.onNothingSelected();
                }
            } else {
                select(h, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also shows the no-data text; MPAndroidChart shows it only when the
        // data is null.
        if (data == null || data.getEntryCount() == 0) {
            setText(noDataTextColor, 12f, null);
            drawCentered(canvas, noDataText, getWidth() / 2f, getHeight() / 2f);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        drawLegend(canvas, area);
        drawChart(canvas, area);
    }

    /** Draws the legend in rows above or below the area and takes its band out of the area. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (!legend.isEnabled() || labels.isEmpty()) {
            return;
        }
        setText(legend.getTextColor(), legend.getTextSize(), legend.getTypeface());
        float form = dp(legend.getFormSize());
        float formGap = dp(legend.getFormToTextSpace());
        float xSpace = dp(legend.getXEntrySpace());
        float maxWidth = area.width() - 2 * dp(legend.getXOffset());
        // rows as start indices, with their widths
        List<Integer> rowStarts = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        float width = 0;
        for (int i = 0; i < labels.size(); i++) {
            float entryWidth = form + formGap + paint.measureText(labels.get(i));
            if (i == 0 || width + xSpace + entryWidth > maxWidth) {
                if (i > 0) {
                    rowWidths.add(width);
                }
                rowStarts.add(i);
                width = entryWidth;
            } else {
                width += xSpace + entryWidth;
            }
        }
        rowWidths.add(width);
        rowStarts.add(labels.size());

        float lineHeight = paint.getFontSpacing();
        float rowStep = lineHeight + dp(legend.getYEntrySpace());
        int rows = rowWidths.size();
        float band = rows * lineHeight + (rows - 1) * dp(legend.getYEntrySpace()) + dp(legend.getYOffset());
        float top;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top = area.top + dp(legend.getYOffset());
            area.top += band;
        } else {
            top = area.bottom - band;
            area.bottom -= band;
        }
        for (int r = 0; r < rows; r++) {
            float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                    ? area.centerX() - rowWidths.get(r) / 2 : area.left + dp(legend.getXOffset());
            float centerY = top + r * rowStep + lineHeight / 2;
            for (int i = rowStarts.get(r); i < rowStarts.get(r + 1); i++) {
                paint.setColor(colors.get(i));
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2, centerY, form / 2, paint);
                } else {
                    canvas.drawRect(x, centerY - form / 2, x + form, centerY + form / 2, paint);
                }
                paint.setColor(legend.getTextColor());
                x += form + formGap;
                canvas.drawText(labels.get(i), x, centerY - (paint.ascent() + paint.descent()) / 2, paint);
                x += paint.measureText(labels.get(i)) + xSpace;
            }
        }
    }

    /** Draws text centred on x with its baseline at y. */
    protected void drawCentered(Canvas canvas, String text, float x, float y) {
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Draws a value as the data set formats and styles it, centred on x with its baseline at y. */
    protected void drawValue(Canvas canvas, DataSet<?> set, float value, float x, float y) {
        setText(set.getValueTextColor(), set.getValueTextSize(), set.getValueTypeface());
        drawCentered(canvas, formatterOf(set.getValueFormatter()).getFormattedValue(value), x, y);
    }

    /** The data set's value formatter, or a one-decimal default. */
    protected ValueFormatter formatterOf(ValueFormatter formatter) {
        return formatter == null ? defaultFormatter : formatter;
    }

    /** Sets the paint up for filled text of the given colour, size in dp and typeface. */
    protected void setText(int color, float sizeDp, Typeface typeface) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
        paint.setTypeface(typeface);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
