package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's ChartData: the data sets of a chart. The value-text setters apply
 * to every data set.
 */
public abstract class ChartData<T> {

    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The data set at the index as the DataSet that every data set type is. */
    public DataSet<?> getSet(int index) {
        return (DataSet<?>) dataSets.get(index);
    }

    /** Total number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            count += getSet(i).getEntryCount();
        }
        return count;
    }

    /** Nothing to recompute: charts read their ranges from the entries when they draw. */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setValueFormatter(formatter);
        }
    }

    public void setValueTextSize(float size) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setValueTypeface(typeface);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (int i = 0; i < dataSets.size(); i++) {
            getSet(i).setDrawValues(enabled);
        }
    }
}
