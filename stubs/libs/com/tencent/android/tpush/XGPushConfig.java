package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for TPush's XGPushConfig: push settings. There is no push service behind the
 * stand-in, so the settings are only kept.
 */
public class XGPushConfig {

    private static boolean autoInit;
    private static boolean autoStart;

    public static void setAutoInit(boolean enabled) {
        autoInit = enabled;
    }

    public static void enableAutoStart(Context context, boolean enabled) {
        autoStart = enabled;
    }
}
