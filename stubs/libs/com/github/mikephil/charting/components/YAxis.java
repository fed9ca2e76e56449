package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or right of the plot, with
 * room above and below the data in percent of its range.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private boolean drawZeroLine;

    /** Labels are always drawn outside the plot; the position is kept. */
    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    @Override
    protected float getSpaceTop() {
        return spaceTop;
    }

    @Override
    protected float getSpaceBottom() {
        // Fixed at 10 percent in this stub; MPAndroidChart lets setSpaceBottom change it.
        return 10f;
    }

    /** The zero line is not drawn; the flag is kept. */
    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }
}
