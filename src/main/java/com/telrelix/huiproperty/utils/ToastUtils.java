/*
 * Shows a message as a short toast, making a new toast on every call.
 */
package com.telrelix.huiproperty.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toast messages.
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
