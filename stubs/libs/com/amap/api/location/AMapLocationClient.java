package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for AMap's AMapLocationClient: only the privacy-consent calls that must precede any
 * location use. No location is requested, so the consent is only kept.
 */
public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
