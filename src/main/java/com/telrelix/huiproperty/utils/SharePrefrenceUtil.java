/*
 * Stores a picked community's name and id as two strings in one private preferences file; every
 * instance opens that same file, so any instance reads what another wrote.
 */
package com.telrelix.huiproperty.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the community (小区) last picked in the community list, so the screen that opened the
 * list can read the name and id back after it returns.
 */
public class SharePrefrenceUtil {

    private static final String PREFS_NAME = "xiaoqu";
    private static final String KEY_NAME = "xiaoqu_name";
    private static final String KEY_ID = "xiaoqu_id";

    private final SharedPreferences prefs;

    public SharePrefrenceUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when no name has been saved; getXiaoQuId does the same for the id.
     */
    public String getXiaoQuName() {
        return prefs.getString(KEY_NAME, "");
    }

    public String getXiaoQuId() {
        return prefs.getString(KEY_ID, "");
    }

    /**
     * Name and id are saved by separate calls, so a caller must set both to keep them matching.
     */
    public void setXiaoQuName(String name) {
        prefs.edit().putString(KEY_NAME, name).apply();
    }

    public void setXiaoQuId(String id) {
        prefs.edit().putString(KEY_ID, id).apply();
    }
}
