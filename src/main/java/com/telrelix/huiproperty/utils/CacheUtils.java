/*
 * Reads and writes boolean flags in one private preferences file, so putBoolean and getBoolean
 * meet under the same key.
 */
package com.telrelix.huiproperty.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags kept in the app's shared preferences (e.g. whether the app is opened for the
 * first time).
 */
public class CacheUtils {

    private static final String PREFS_NAME = "cache";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but getBoolean sees the new value right after
        // this call.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
