/*
 * The dialog is built with the attaching context, so a fresh one is made on every attach. A
 * BaseFragment can therefore show it from its first init step.
 */
package com.telrelix.huiproperty.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telrelix.huiproperty.dialog.SmallDialog;

/**
 * A fragment that builds its own view and gets the loading dialog, made when it is attached.
 */
public class MyFragment extends Fragment {

    protected SmallDialog smallDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        smallDialog = new SmallDialog(context);
    }
}
