// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout), called members only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child (the list). Pulling the content down from its top, while refresh is
 * enabled, starts a refresh; pulling it up past its end, while load-more is enabled, starts
 * loading more (each only with a listener for it). autoRefresh starts a refresh on the next main-loop turn. One refresh or load runs
 * at a time, until finishRefresh or finishLoadMore ends it; both are harmless when idle.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mState = IDLE;
    private float mDownY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int mPull;

    /**
     * Unlike the library, this stub draws no header or footer: the content only follows the finger
     * by half the drag and snaps back to zero on release, instead of staying pulled open while the
     * refresh or load runs.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The refreshing state ends at once here, while the library's finishRefresh closes the
        // header with an animation.
        if (mState == REFRESHING) {
            mState = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
        }
        return this;
    }

    /**
     * Starts a refresh, if refresh is enabled and nothing runs; the listener is told on the next
     * main-loop turn, so one set later in the same turn is the one told.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != IDLE || !mEnableRefresh) {
            return false;
        }
        mState = REFRESHING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    finishRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPull = pullDirection(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullDirection(dy);
                }
                if (mPull != 0 && getChildCount() > 0) {
                    getChildAt(0).setTranslationY(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= mTriggerDistance;
                if (released && mPull > 0) {
                    mState = REFRESHING;
                    mRefreshListener.onRefresh(this);
                } else if (released && mPull < 0) {
                    mState = LOADING;
                    mLoadMoreListener.onLoadMore(this);
                }
                mPull = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether a vertical move of dy from the touch-down point starts a pull down (1) or up (-1):
     * only while idle, with that gesture enabled and a listener for it, and the content at that end.
     */
    private int pullDirection(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (mState != IDLE || content == null) {
            return 0;
        }
        if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
