/*
 * Shares dialog_commom with CommomDialog but is docked to the bottom edge and has a single confirm
 * callback; cancel is not reported.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;

/**
 * A message with confirm and cancel buttons at the bottom of the screen. Confirm is reported
 * to the caller, which closes the dialog; cancel closes it.
 */
public class CommonBottomDialog extends Dialog {

    public interface OnClickItemListener {
        void onClickConfirm(Dialog dialog);
    }

    public CommonBottomDialog(Context context, String content, final OnClickItemListener listener) {
        super(context, R.style.my_dialog_DimEnabled);
        setContentView(R.layout.dialog_commom);
        // Called after setContentView because dock reads the content's root view.
        DialogWindows.dock(this, Gravity.BOTTOM, 0);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so the caller can dismiss it after its work.
                listener.onClickConfirm(CommonBottomDialog.this);
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and the back key close it without telling the listener.
                dismiss();
            }
        });
    }
}
