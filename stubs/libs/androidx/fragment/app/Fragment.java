// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment library), called members only.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a screen hosted by a FragmentActivity. Its FragmentManager moves it through
 * onAttach, onCreate, onCreateView, onViewCreated, onActivityCreated, onStart and onResume as the
 * host goes up, and back through onPause, onStop, onDestroyView and onDestroy as it goes down.
 * Each fragment has a child manager of its own, whose containers are looked up in its view.
 */
public class Fragment {

    int mState = FragmentManager.INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    int mContainerId;
    String mTag;
    boolean mHidden;
    private Bundle mArguments;
    private View mView;
    private FragmentManager mChildFragmentManager;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        return requireHost().getResources();
    }

    public final boolean isAdded() {
        return mHost != null && mFragmentManager != null;
    }

    public View getView() {
        return mView;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(this);
            mChildFragmentManager.dispatch(mState);
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        requireHost().startActivity(intent);
    }

    /**
     * The host starts the activity under a request code that names this fragment, and hands the
     * result back to this fragment's onActivityResult with the original code.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireHost().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    private FragmentActivity requireHost() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    /*
     * The steps below are run by the FragmentManager, one per state change; each passes the new
     * state on to the child fragments.
     */

    void performCreate(FragmentActivity host) {
        mHost = host;
        onAttach(host);
        // In this stub savedInstanceState is always null, unlike AndroidX, which passes the saved
        // state to these callbacks when a fragment is recreated.
        onCreate(null);
        dispatchChildren(FragmentManager.CREATED);
    }

    void performCreateView(ViewGroup container) {
        mView = onCreateView(mHost.getLayoutInflater(), container, null);
        if (mView != null) {
            if (mHidden) {
                mView.setVisibility(View.GONE);
            }
            if (container != null) {
                container.addView(mView);
            }
            onViewCreated(mView, null);
        }
        onActivityCreated(null);
        dispatchChildren(FragmentManager.ACTIVITY_CREATED);
    }

    void performStart() {
        onStart();
        dispatchChildren(FragmentManager.STARTED);
    }

    void performResume() {
        onResume();
        dispatchChildren(FragmentManager.RESUMED);
    }

    void performPause() {
        dispatchChildren(FragmentManager.STARTED);
        onPause();
    }

    void performStop() {
        dispatchChildren(FragmentManager.ACTIVITY_CREATED);
        onStop();
    }

    void performDestroyView() {
        dispatchChildren(FragmentManager.CREATED);
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    void performDestroy() {
        dispatchChildren(FragmentManager.INITIALIZING);
        onDestroy();
        mHost = null;
    }

    private void dispatchChildren(int state) {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatch(state);
        }
    }
}
