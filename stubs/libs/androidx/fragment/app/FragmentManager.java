// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment library), called members only.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragments of one host (an activity, or a parent fragment for a child manager) and
 * moves each of them to the host's state. Committed transactions run on the next main-loop turn,
 * or at once through executePendingTransactions. A fragment's view goes into the container view
 * with its id, looked up in the activity or, for a child manager, in the parent fragment's view.
 */
public class FragmentManager {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            executePendingTransactions();
        }
    };
    private int mState = INITIALIZING;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
        mParent = null;
    }

    FragmentManager(Fragment parent) {
        mActivity = null;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment fragment = mAdded.get(i);
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public boolean executePendingTransactions() {
        boolean didSomething = false;
        while (!mPending.isEmpty()) {
            mPending.remove(0).run();
            didSomething = true;
        }
        return didSomething;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    void addFragment(Fragment fragment, int containerId, String tag) {
        if (mAdded.contains(fragment) || fragment.mFragmentManager != null) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.mFragmentManager = this;
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        mAdded.add(fragment);
        moveToState(fragment, mState);
    }

    void setHidden(Fragment fragment, boolean hidden) {
        // Only the view's visibility changes here, unlike AndroidX, which also calls the
        // fragment's onHiddenChanged.
        fragment.mHidden = hidden;
        View view = fragment.getView();
        if (view != null) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets this manager's state and moves every fragment up or down to it.
     */
    void dispatch(int state) {
        mState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            moveToState(fragment, state);
        }
    }

    private void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case INITIALIZING:
                    f.performCreate(host());
                    break;
                case CREATED:
                    f.performCreateView(findContainer(f.mContainerId));
                    break;
                case ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
            f.mState++;
        }
        while (f.mState > target) {
            switch (f.mState) {
                case RESUMED:
                    f.performPause();
                    break;
                case STARTED:
                    f.performStop();
                    break;
                case ACTIVITY_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroy();
                    break;
            }
            f.mState--;
        }
    }

    private FragmentActivity host() {
        return mActivity != null ? mActivity : mParent.getActivity();
    }

    private ViewGroup findContainer(int containerId) {
        if (containerId == 0) {
            return null;
        }
        View root = mParent != null ? mParent.getView() : null;
        View container = mActivity != null ? mActivity.findViewById(containerId)
                : root == null ? null : root.findViewById(containerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment container");
        }
        return (ViewGroup) container;
    }
}
