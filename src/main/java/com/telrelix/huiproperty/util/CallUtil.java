/*
 * Starts the system dialer with a number filled in; the user still has to press call.
 */
package com.telrelix.huiproperty.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a phone number filled in.
 */
public class CallUtil {

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; the number is
        // appended to "tel:" as given, without trimming or encoding.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The context may be a view's context rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
