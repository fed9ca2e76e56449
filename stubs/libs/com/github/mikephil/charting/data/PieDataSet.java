package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet: the slices of a pie. The selection shift moves the
 * selected slice outwards; the value-line settings are kept only, as values are drawn inside the
 * slices.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift = 18f;
    private MPPointF iconsOffset;
    private float valueLinePart1OffsetPercentage;
    private float valueLinePart1Length;
    private float valueLinePart2Length;
    private boolean usingSliceColorAsValueLineColor;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * The space is kept as given in this stub. MPAndroidChart instead clamps it to 0 to 20 and
     * converts it from dp to pixels.
     */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /**
     * The shift is kept as given, whereas MPAndroidChart converts it from dp to pixels.
     */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setIconsOffset(MPPointF iconsOffset) {
        this.iconsOffset = iconsOffset;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        this.valueLinePart1OffsetPercentage = percentage;
    }

    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        this.usingSliceColorAsValueLineColor = enabled;
    }
}
