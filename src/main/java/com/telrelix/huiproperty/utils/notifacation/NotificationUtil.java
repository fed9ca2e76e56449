/*
 * Gates a step on notification permission: OpenNotificationSetting runs onNext at once when
 * notifications are allowed, otherwise shows a dialog whose cancel button runs onNext and whose
 * confirm button opens the settings page from settingsIntent without running onNext. The version
 * checks keep each platform call to the API levels that have it.
 */
package com.telrelix.huiproperty.utils.notifacation;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks that the app may post notifications. If not, asks the user to open the app's
 * notification settings; otherwise goes straight on.
 */
public class NotificationUtil {

    /**
     * Callback that carries on with the step that was waiting on the permission check.
     */
    public interface OnNextLitener {
        void onNext();
    }

    public static void OpenNotificationSetting(final Context context, final OnNextLitener listener) {
        if (areNotificationsEnabled(context)) {
            listener.onNext();
            return;
        }
        // AlertDialog needs a context that can show a window, which in practice means an activity.
        new AlertDialog.Builder(context)
                .setMessage("通知权限未开启，开启后才能及时收到工单和消息提醒")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(settingsIntent(context));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNext();
                    }
                })
                .show();
    }

    private static boolean areNotificationsEnabled(Context context) {
        // NotificationManager.areNotificationsEnabled exists only from API 24, so older versions
        // are treated as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    private static Intent settingsIntent(Context context) {
        Intent intent;
        // From API 26 the app's own notification settings page opens directly by package name;
        // older versions fall back to the app's details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        // NEW_TASK lets the page start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
