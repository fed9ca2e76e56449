package com.github.mikephil.charting.model;

/**
 * Stand-in for MPAndroidChart's GradientColor: a start and end colour for a bar; the stand-in's
 * bars are drawn in the start colour.
 */
public class GradientColor {

    private final int startColor;

    /**
     * The end colour is dropped in this stub, whereas MPAndroidChart keeps both colours.
     */
    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
    }

    public int getStartColor() {
        return startColor;
    }
}
