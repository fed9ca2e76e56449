package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Stand-in for zxing-android-embedded's CaptureActivity: stands where the camera preview would be
 * and shows "扫描中" with the prompt. The device (the test launcher) calls onScanned with the text
 * the camera read, which finishes the activity with RESULT_OK and the text in the "SCAN_RESULT"
 * extra; back finishes it with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        String prompt = getIntent().getStringExtra(IntentIntegrator.PROMPT_MESSAGE);
        text.setText(prompt == null ? "扫描中" : "扫描中\n" + prompt);
        setContentView(text);
    }

    /** Finishes the scan with the text the camera read. */
    public void onScanned(String text) {
        setResult(RESULT_OK, new Intent().putExtra(IntentIntegrator.SCAN_RESULT, text));
        finish();
    }
}
