/*
 * The cancel button is hidden, so the button only ever reports confirm = true. The back key can
 * still close the dialog without a callback.
 */
package com.telrelix.huiproperty.dialog;

import android.content.Context;
import android.view.View;

import com.telrelix.huiproperty.R;

/**
 * Shows a message with a single confirm button; it closes when the caller dismisses it on
 * confirm.
 */
public class CommonConfirmDialog extends CommomDialog {

    public CommonConfirmDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
        findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
    }
}
