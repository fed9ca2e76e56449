package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet: the type of the data sets a LineData holds
 * (implemented by LineDataSet).
 */
public interface ILineDataSet {
}
