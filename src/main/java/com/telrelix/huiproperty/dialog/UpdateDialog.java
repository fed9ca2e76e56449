/*
 * Not cancelable, so the back key cannot skip a forced update. The listener gets a string code and
 * must dismiss the dialog, as neither button does.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelVersion;

/**
 * Tells the user a new version exists. "立即更新" answers "1", "以后再说" answers "0"; a forced
 * update (type 1) offers no "later". The caller closes the dialog.
 */
public class UpdateDialog extends Dialog {

    public interface OnCustomDialogListener {
        void back(String str);
    }

    public UpdateDialog(Context context, int type, String msg, ModelVersion model, final OnCustomDialogListener listener) {
        super(context, R.style.my_dialog_DimEnabled);
        setContentView(R.layout.dialog_update);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_update_msg)).setText(msg);
        View later = findViewById(R.id.tv_update_later);
        // Type 1 hides the later option, leaving update as the only answer; any other type shows
        // both.
        later.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.back("0");
            }
        });
        findViewById(R.id.tv_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.back("1");
            }
        });
    }
}
