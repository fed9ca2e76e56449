/*
 * Docking runs after the parent has set the content view, because dock stretches that content's
 * root view; offset 0 puts it flush with the bottom.
 */
package com.telrelix.huiproperty.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * The choice list of {@link CommonChooseDialog}, shown at the bottom of the screen.
 */
public class CommonBottomChooseDialog extends CommonChooseDialog {

    public CommonBottomChooseDialog(Context context, String[] items, OnClickItemListener listener) {
        super(context, items, listener);
        DialogWindows.dock(this, Gravity.BOTTOM, 0);
    }
}
