// Stand-in for com.lzy.widget.HeaderScrollHelper (lzy HeaderViewPager), called members only.
package com.lzy.widget;

import android.view.View;

/**
 * Keeps the container whose scrollable view takes over the scrolling once the header of a
 * HeaderViewPager is gone, and tells whether that view is at its top.
 */
public class HeaderScrollHelper {

    /**
     * A page (usually a fragment) that owns the list to scroll under the header.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentContainer;

    void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    /** The current container's scrollable view, or null while it has none (no view yet). */
    View getScrollableView() {
        return mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
    }

    boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
