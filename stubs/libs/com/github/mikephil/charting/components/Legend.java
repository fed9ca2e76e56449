package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: where and how a chart lists its labels with their colours.
 * Charts draw it in a band above or below the plot, in rows that wrap.
 */
public class Legend extends ComponentBase {

    /**
     * MPAndroidChart also has CENTER here; this stub has only TOP and BOTTOM.
     */
    public enum LegendVerticalAlignment { TOP, BOTTOM }

    /**
     * MPAndroidChart also has RIGHT here; this stub has only LEFT and CENTER.
     */
    public enum LegendHorizontalAlignment { LEFT, CENTER }

    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendOrientation { HORIZONTAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private boolean wordWrapEnabled;
    private float formSize = 8f;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Only the horizontal orientation is used; it is kept. */
    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    /** The legend is always drawn outside the plot; the flag is kept. */
    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    /** Rows always wrap; the flag is kept. */
    public void setWordWrapEnabled(boolean wordWrapEnabled) {
        this.wordWrapEnabled = wordWrapEnabled;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormToTextSpace(float formToTextSpace) {
        this.formToTextSpace = formToTextSpace;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
