// Stand-in for com.google.android.material.tabs.TabLayout (Material Components), called members only.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs sharing the width equally (fixed mode), each showing its custom view or its
 * text, with a line under the selected one. Tapping a tab selects it; selecting tells the
 * listeners (unselected, then selected, or reselected). Linked with a ViewPager, the tabs follow
 * the pager's pages and a selected tab switches the pager.
 */
public class TabLayout extends LinearLayout {

    public static final int MODE_FIXED = 1;

    /**
     * Told when the selection changes.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private Tab mSelectedTab;
    private ViewPager mViewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mIndicatorPaint.setColor(a.getColor(0, Color.BLUE));
        a.recycle();
        mIndicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.size(), mTabs.isEmpty());
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        // A tab made by another TabLayout is added here anyway, whereas Material throws
        // IllegalArgumentException for it.
        mTabs.add(position, tab);
        addView(tab.mView, position, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (setSelected) {
            tab.select();
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    private int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.getPosition() : -1;
    }

    /**
     * The tabs always share the width equally, which is the fixed mode that the callers ask for.
     */
    public void setTabMode(int mode) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void removeAllTabs() {
        removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
    }

    /**
     * Links the tabs and the pager both ways and, when the pager has an adapter, makes one tab per
     * page titled by getPageTitle, with the pager's current page selected.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        // A null pager throws here, whereas Material accepts null to unlink the current pager.
        // When the pager changes, this stub also leaves the listeners it gave the earlier pager in
        // place, whereas Material removes them.
        if (mViewPager != viewPager) {
            mViewPager = viewPager;
            viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            });
        }
        // The tabs are built only once per call here. Material also watches the adapter and
        // rebuilds the tabs when its data changes.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            removeAllTabs();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), i, i == viewPager.getCurrentItem());
            }
        }
    }

    void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        // Listeners are told in the order they were added. Material tells them last-added first.
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (previous == tab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        if (previous != null) {
            previous.mView.setSelected(false);
        }
        mSelectedTab = tab;
        tab.mView.setSelected(true);
        invalidate();
        if (previous != null) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab != null) {
            View view = mSelectedTab.mView;
            canvas.drawRect(view.getLeft(), getHeight() - mIndicatorHeight, view.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    /**
     * One tab: its text or custom view, shown in a clickable cell of the row.
     */
    public static class Tab {
        private final TabLayout mParent;
        private final FrameLayout mView;
        private final TextView mTextView;
        private View mCustomView;

        Tab(TabLayout parent) {
            mParent = parent;
            mView = new FrameLayout(parent.getContext());
            mView.setClickable(true);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
            mTextView = new TextView(parent.getContext());
            mTextView.setGravity(Gravity.CENTER);
            mView.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public Tab setText(CharSequence text) {
            mTextView.setText(text);
            return this;
        }

        public Tab setCustomView(View view) {
            mView.removeAllViews();
            mCustomView = view;
            if (view == null) {
                mView.addView(mTextView);
            } else {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public int getPosition() {
            return mParent.mTabs.indexOf(this);
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    /**
     * Selects the tab of the page that the pager moved to.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout mTabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayout = tabLayout;
        }

        /**
         * Left empty in this stub, so the indicator jumps on selection. In Material, the indicator
         * follows the pager while it is dragged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (mTabLayout.getSelectedTabPosition() != position && position < mTabLayout.getTabCount()) {
                mTabLayout.getTabAt(position).select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
