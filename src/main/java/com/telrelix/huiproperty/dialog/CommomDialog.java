/*
 * Outside touches do not close it, but the back key still can, and then the listener is not
 * called.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;

/**
 * Asks the user to confirm a message. Confirm reports true and leaves closing to the caller;
 * cancel reports false and closes the dialog.
 */
public class CommomDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * themeResId lets the caller choose the dialog style; listener must not be null, since both
     * buttons call it.
     */
    public CommomDialog(Context context, int themeResId, String content, final OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so the caller can dismiss it itself, for example
                // after its work succeeds.
                listener.onClick(CommomDialog.this, true);
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open.
                listener.onClick(CommomDialog.this, false);
                dismiss();
            }
        });
    }
}
