package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis: the horizontal axis, drawn at the bottom of the plot.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    /**
     * Defaults to BOTTOM in this stub; MPAndroidChart defaults to TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    /** Only the bottom position is used; it is kept. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
