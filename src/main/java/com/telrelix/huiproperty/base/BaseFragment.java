/*
 * onAttach stores the host both as a context and as a FragmentActivity, after MyFragment has made
 * the loading dialog, so all three are ready before onCreateView. The init steps run on every
 * onCreateView, so they run again whenever the view is recreated.
 */
package com.telrelix.huiproperty.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId() and runs initIntentData,
 * initView, initData and initListener in that order. It holds the host activity, the context
 * and the loading dialog (from MyFragment), all set when the fragment is attached.
 */
public abstract class BaseFragment extends MyFragment {

    protected FragmentActivity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a FragmentActivity, or this cast throws.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initIntentData();
        initView(view);
        initData(savedInstanceState);
        initListener();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void initIntentData();

    protected void showDialog(Dialog dialog) {
        Dialogs.show(dialog);
    }

    protected void hideDialog(Dialog dialog) {
        Dialogs.hide(dialog);
    }
}
