/*
 * Measures with GridViewNoScroll.fullHeightSpec instead of the parent's height limit, so the list
 * grows to show every row at once instead of scrolling inside a scrolling page.
 */
package com.telrelix.huiproperty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that takes the full height of all its rows, for use inside a scrolling page.
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, GridViewNoScroll.fullHeightSpec());
    }
}
