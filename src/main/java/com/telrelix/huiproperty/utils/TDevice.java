/*
 * Looks up the platform's status bar height resource and returns it in pixels.
 */
package com.telrelix.huiproperty.utils;

import android.content.Context;

/**
 * Device facts used by the layouts.
 */
public class TDevice {

    /**
     * Height of the status bar in pixels, 0 if the system defines none.
     */
    public static int getStatuBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which this check turns into a
        // height of 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
