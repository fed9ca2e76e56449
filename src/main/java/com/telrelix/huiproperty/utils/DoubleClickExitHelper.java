/*
 * Keeps the activity it is given in a final field; it has no members beyond that field and its
 * constructor.
 */
package com.telrelix.huiproperty.utils;

import android.app.Activity;

/**
 * Helper for leaving an activity by pressing back twice; created by the home screen for its
 * activity.
 */
public class DoubleClickExitHelper {

    private final Activity activity;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }
}
