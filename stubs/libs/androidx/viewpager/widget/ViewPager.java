// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager library), called members only.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of its adapter at a time. Pages within the offscreen limit of the current one
 * are made once and kept; only the current page's view is visible. Changing the current page
 * tells the page-change listeners.
 */
public class ViewPager extends FrameLayout {

    /**
     * Told when another page becomes the current one.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter mAdapter;
    private final SparseArray<Object> mItems = new SparseArray<>();
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private OnPageChangeListener mOnPageChangeListener;
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mItems.clear();
        mCurItem = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        // When no page exists yet, a call for the current index goes on and tells the listeners,
        // unlike AndroidX, which calls onPageSelected only when the index changes.
        if (item == mCurItem && mItems.size() > 0) {
            return;
        }
        mCurItem = item;
        populate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(item);
        }
        // Only onPageSelected is ever called, since this stub does not scroll, unlike AndroidX,
        // which also reports scroll offsets and scroll states.
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    /**
     * @deprecated the single listener form; it is told alongside the added ones.
     */
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentPage();
    }

    /**
     * Makes the pages within the offscreen limit that do not exist yet, then shows the current.
     */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int from = Math.max(0, mCurItem - mOffscreenPageLimit);
        int to = Math.min(mAdapter.getCount() - 1, mCurItem + mOffscreenPageLimit);
        for (int position = from; position <= to; position++) {
            // Pages past the limit are kept here, unlike AndroidX, which destroys them through
            // destroyItem.
            if (mItems.get(position) == null) {
                mItems.put(position, mAdapter.instantiateItem(this, position));
            }
        }
        mAdapter.finishUpdate(this);
        showCurrentPage();
    }

    private void showCurrentPage() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object current = mItems.get(mCurItem);
            boolean isCurrent = current != null && mAdapter.isViewFromObject(child, current);
            child.setVisibility(isCurrent ? VISIBLE : GONE);
        }
    }
}
