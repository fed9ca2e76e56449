/*
 * Outside touches do not close it, but the back key can. The caller feeds setProgress as the
 * upload goes on.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrelix.huiproperty.R;

/**
 * Shows the progress of an upload in percent.
 */
public class UploadDialog extends Dialog {

    private final TextView progressText;
    private final ProgressBar progressBar;

    public UploadDialog(Context context) {
        super(context, R.style.my_dialog_DimEnabled);
        setContentView(R.layout.dialog_upload);
        setCanceledOnTouchOutside(false);
        progressText = (TextView) findViewById(R.id.tv_upload_progress);
        progressBar = (ProgressBar) findViewById(R.id.pb_upload);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label shows the value as given; for example, setProgress(40) shows 上传中 40%, while
        // the bar reads the value against its own maximum.
        progressText.setText("上传中 " + progress + "%");
    }
}
