/*
 * Used by the bottom and statistics dialogs in their constructors, after setContentView and before
 * show, since dock reads the content's root view.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Places a dialog's window, and its content, across the full screen width at the top or bottom
 * edge.
 */
class DialogWindows {

    /**
     * @param gravity Gravity.TOP or Gravity.BOTTOM
     * @param offsetY distance from that edge in pixels
     */
    static void dock(Dialog dialog, int gravity, int offsetY) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // y is measured from the edge named by gravity; for example, 0 with BOTTOM sits flush at
        // the bottom.
        params.y = offsetY;
        window.setAttributes(params);
        // The layouts give a fixed width for centred use; stretch the content to the window.
        View content = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        // The params object is changed in place and takes effect at the dialog's first layout.
        content.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
