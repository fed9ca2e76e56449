package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's IBarDataSet: the type of the data sets a BarData holds
 * (implemented by BarDataSet).
 */
public interface IBarDataSet {
}
