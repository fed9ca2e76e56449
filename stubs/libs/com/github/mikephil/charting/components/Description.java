package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the chart's description label. The app only turns it
 * off, so it is never drawn.
 */
public class Description extends ComponentBase {
}
