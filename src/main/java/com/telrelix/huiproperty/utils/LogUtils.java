/*
 * Thin wrappers over android.util.Log: d always uses the fixed app tag, while e takes the caller's
 * tag together with the throwable.
 */
package com.telrelix.huiproperty.utils;

import android.util.Log;

/**
 * Logging with the app's default tag.
 */
public class LogUtils {

    private static final String TAG = "huiproperty";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
