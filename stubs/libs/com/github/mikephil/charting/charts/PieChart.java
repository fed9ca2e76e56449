package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart: draws one slice per entry in the data set's colours,
 * clockwise from the rotation angle, with the hole, the value texts (as percentages when percent
 * values are on), the entry labels and the centre text as set. The selected slice is moved out by
 * the selection shift. The legend lists the entries' labels.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** The pie is never turned by touch; the flag is kept. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSet();
        float total = total(set);
        float shift = dp(set.getSelectionShift());
        centerX = area.centerX();
        centerY = area.centerY();
        radius = Math.max(0f, Math.min(area.width(), area.height()) / 2 - shift);
        if (total <= 0f) {
            return;
        }
        Highlight h = getHighlighted();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            float dx = 0;
            float dy = 0;
            if (h != null && (int) h.getX() == i) {
                double mid = Math.toRadians(angle + sweep / 2);
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(centerX - radius + dx, centerY - radius + dy,
                    centerX + radius + dx, centerY + radius + dy), angle, sweep, true, paint);
            angle += sweep;
        }
        drawSliceSpaces(canvas, set, total);
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
            if (drawCenterText && centerText.length() > 0) {
                setText(Color.BLACK, 12f, null);
                drawCentered(canvas, centerText.toString(), centerX, centerY);
            }
        }
        drawTexts(canvas, set, total);
    }

    /** Draws the gaps between slices as lines in the hole colour. */
    private void drawSliceSpaces(Canvas canvas, PieDataSet set, float total) {
        if (set.getSliceSpace() <= 0f || set.getEntryCount() < 2) {
            return;
        }
        // The gaps are painted over in the hole colour, so they match the background only when the
        // two colours agree; MPAndroidChart leaves the gap between slices unpainted.
        paint.setColor(holeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getSliceSpace()));
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            double a = Math.toRadians(angle);
            canvas.drawLine(centerX, centerY, centerX + (float) Math.cos(a) * radius,
                    centerY + (float) Math.sin(a) * radius, paint);
            angle += set.getEntryForIndex(i).getValue() / total * 360f;
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws each slice's value and entry label in the middle of the slice. */
    private void drawTexts(Canvas canvas, PieDataSet set, float total) {
        float textRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.65f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = centerX + (float) Math.cos(mid) * textRadius;
            float y = centerY + (float) Math.sin(mid) * textRadius;
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                drawValue(canvas, set, value, x, y);
                y += paint.getFontSpacing();
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                setText(entryLabelColor, entryLabelTextSize, null);
                drawCentered(canvas, entry.getLabel(), x, y);
            }
            angle += sweep;
        }
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        return total;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        PieDataSet set = data.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    /** The slice under the tap, as a highlight whose x is the entry index. */
    @Override
    protected Highlight getHighlightByTouch(float x, float y) {
        PieDataSet set = data.getDataSet();
        float total = total(set);
        float dx = x - centerX;
        float dy = y - centerY;
        if (total <= 0f || dx * dx + dy * dy > radius * radius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += set.getEntryForIndex(i).getValue() / total * 360f;
            if (angle < end) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }
}
