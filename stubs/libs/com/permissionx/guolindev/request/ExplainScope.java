package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * Stand-in for PermissionX's ExplainScope: shows the reason dialog for denied permissions. The
 * positive button goes on to the request, which answers from the permissions granted by then; the
 * negative button ends it with the permissions still denied.
 */
public class ExplainScope {

    private final PermissionBuilder builder;

    ExplainScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    public void showRequestReasonDialog(List<String> permissions, String message, String positiveText,
                                        String negativeText) {
        new AlertDialog.Builder(builder.getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No system permission dialog appears in this stub, whereas PermissionX
                        // asks Android for the listed permissions at this point.
                        builder.finish(false);
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.finish(true);
                    }
                })
                .show();
    }
}
