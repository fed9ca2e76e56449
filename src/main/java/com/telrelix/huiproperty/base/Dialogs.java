/*
 * Package-private, so only the base classes use it. The isShowing checks mean repeated show or
 * hide calls, for example from two requests sharing one loading dialog, leave a single dialog on
 * screen.
 */
package com.telrelix.huiproperty.base;

import android.app.Dialog;

/**
 * showDialog/hideDialog of the base activity and fragment: show a dialog unless it is showing,
 * dismiss it only while it is showing (a null dialog is left alone).
 */
final class Dialogs {

    static void show(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    static void hide(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
