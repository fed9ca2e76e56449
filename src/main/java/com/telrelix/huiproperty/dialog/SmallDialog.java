/*
 * Built once per screen or fragment by the base classes and shown and hidden through Dialogs.
 * Since the same instance is reused, setTipTextView also changes the text for later showings.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;

/**
 * The small loading dialog of the base classes: a spinner above a tip text ("加载中..." until
 * setTipTextView changes it).
 */
public class SmallDialog extends Dialog {
    private final TextView tipTextView;

    public SmallDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_small);
        tipTextView = findViewById(R.id.tv_tip);
    }

    public void setTipTextView(String tip) {
        tipTextView.setText(tip);
    }
}
