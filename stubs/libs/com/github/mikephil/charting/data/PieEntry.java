package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for MPAndroidChart's PieEntry: one slice with its value and label. The icon is kept but
 * never drawn.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    /**
     * The icon is dropped in this stub, whereas MPAndroidChart keeps it on the entry.
     */
    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
