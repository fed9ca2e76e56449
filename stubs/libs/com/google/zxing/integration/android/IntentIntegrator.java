package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for zxing's IntentIntegrator: starts the capture activity for a result from the given
 * activity, with the prompt and extras set, and reads the scanned text from that result.
 */
public class IntentIntegrator {

    public static final int REQUEST_CODE = 0x0000c0de;
    /** The result extra that holds the scanned text. */
    public static final String SCAN_RESULT = "SCAN_RESULT";
    /** The prompt text passed to the capture activity. */
    public static final String PROMPT_MESSAGE = "PROMPT_MESSAGE";

    private final Activity activity;
    private final Map<String, Object> extras = new LinkedHashMap<>();
    private Class<?> captureActivity = CaptureActivity.class;
    private boolean orientationLocked = true;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    /** The capture screen is not rotated; the flag is kept. */
    public IntentIntegrator setOrientationLocked(boolean locked) {
        this.orientationLocked = locked;
        return this;
    }

    public IntentIntegrator setCaptureActivity(Class<?> captureActivity) {
        this.captureActivity = captureActivity;
        return this;
    }

    public IntentIntegrator setPrompt(String prompt) {
        return addExtra(PROMPT_MESSAGE, prompt);
    }

    public IntentIntegrator addExtra(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    /** Starts the capture activity; its result comes back to the activity with REQUEST_CODE. */
    public void initiateScan() {
        Intent intent = new Intent(activity, captureActivity);
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            Object value = extra.getValue();
            if (value instanceof Boolean) {
                intent.putExtra(extra.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(extra.getKey(), (Integer) value);
            } else {
                // Long, Double, Float and Bundle values become text here, whereas zxing's
                // integrator puts each of them with its own type.
                intent.putExtra(extra.getKey(), String.valueOf(value));
            }
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The scan result for this request code (contents null when cancelled), or null for others. */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new IntentResult(null);
        }
        // zxing would return an empty text as it is. This stub reports it as null instead.
        String text = intent.getStringExtra(SCAN_RESULT);
        // a scan that read no text read nothing
        return new IntentResult(text == null || text.isEmpty() ? null : text);
    }
}
