/*
 * Replaces the parent's height limit with an effectively unbounded AT_MOST spec, so the grid
 * measures tall enough for every row and never needs to scroll; MyListView reuses the same spec.
 */
package com.telrelix.huiproperty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A grid that does not scroll by itself: it takes the full height of all its rows, for use
 * inside a scrolling page.
 */
public class GridViewNoScroll extends GridView {

    public GridViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, fullHeightSpec());
    }

    /**
     * A height spec that lets a list or grid measure all of its items.
     */
    static int fullHeightSpec() {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the other 30;
        // Integer.MAX_VALUE >> 2 is the largest such value.
        return View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
    }
}
