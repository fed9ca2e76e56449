/*
 * Neither button dismisses the dialog: the listener gets the answer and the dialog, and must close
 * it itself.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.telrelix.huiproperty.R;

/**
 * Shows the privacy policy on first start. Agree answers "2", refuse answers "1"; the caller
 * decides what follows.
 */
public class PrivacyPolicyDialog extends Dialog {

    public interface OnCustomDialogListener {
        void back(String str, Dialog dialog);
    }

    public PrivacyPolicyDialog(Context context, final OnCustomDialogListener listener) {
        super(context, R.style.my_dialog_DimEnabled);
        setContentView(R.layout.dialog_privacy_policy);
        // The back key and outside touches do nothing, so choosing an answer is the only way out.
        setCancelable(false);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.back("2", PrivacyPolicyDialog.this);
            }
        });
        findViewById(R.id.tv_privacy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.back("1", PrivacyPolicyDialog.this);
            }
        });
    }
}
