/*
 * Converts dp to pixels with either a context's density or the system's, and reads the screen
 * width; both conversions share toPx for rounding.
 */
package com.telrelix.huiproperty.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp to pixel conversions.
 */
public class DeviceUtils {

    public static int dip2px(Context context, float dpValue) {
        return toPx(context.getResources().getDisplayMetrics().density, dpValue);
    }

    /**
     * Same as {@link #dip2px} for callers without a context; uses the system display metrics.
     */
    public static int dp2px(float dpValue) {
        return toPx(Resources.getSystem().getDisplayMetrics().density, dpValue);
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int toPx(float density, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }
}
