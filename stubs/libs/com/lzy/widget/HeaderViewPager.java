// Stand-in for com.lzy.widget.HeaderViewPager (lzy HeaderViewPager), called members only.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header. Scrolling up first moves the header off (all
 * but the top offset), and only then scrolls the current container's list; scrolling down first
 * scrolls the list back to its top, and then brings the header back. The rest of the children
 * get the height left below the top offset.
 */
public class HeaderViewPager extends LinearLayout {

    /**
     * Told how far the header has scrolled off, out of the most it can.
     */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private int mTopOffset;
    private int mMaxY;
    private float mLastY;
    private OnScrollListener mOnScrollListener;

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
        requestLayout();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) header.getLayoutParams();
            mMaxY = Math.max(0, header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin - mTopOffset);
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
        scrollTo(0, getScrollY());
    }

    /**
     * The header moves only with the finger here and is never flung. In lzy's HeaderViewPager, the
     * header also flings on after the finger lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dy = Math.round(mLastY - y);
            boolean headerMoves = (dy > 0 && getScrollY() < mMaxY) || (dy < 0 && getScrollY() > 0 && mScrollHelper.isTop());
            if (headerMoves) {
                mLastY = y;
                scrollBy(0, dy);
                return true;
            }
        }
        mLastY = y;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, mMaxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t, mMaxY);
        }
    }

    /**
     * Up is possible while the header is partly off or the list is below its top; down while the
     * header can still go off or the list can go further.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || !mScrollHelper.isTop();
        }
        View list = mScrollHelper.getScrollableView();
        return getScrollY() < mMaxY || (list != null && list.canScrollVertically(1));
    }
}
