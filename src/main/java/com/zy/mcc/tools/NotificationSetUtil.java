/*
 * Checks whether the app may post notifications and, when it may not, shows a two-button dialog
 * before letting the caller go on. OpenNotificationSetting calls the listener at once when
 * notifications are enabled; otherwise the cancel button dismisses and calls it, and the settings
 * button dismisses and opens the system page built by getSettingIntent without calling it.
 */
package com.zy.mcc.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.seltavex.iot.common.view.StandardDialog;

/**
 * 通知权限：未开启时提示用户去系统设置中打开
 */
public class NotificationSetUtil {

    /**
     * Goes on at once when the app may post notifications; otherwise asks the user to open the
     * notification settings, and goes on when the user declines.
     */
    public static void OpenNotificationSetting(final Activity activity, final OnNextLitener litener) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            // The listener may be null; each call to it is guarded.
            if (litener != null) {
                litener.onNext();
            }
            return;
        }
        new StandardDialog.Builder(activity, "", "通知权限未开启，将收不到提醒，是否去设置中打开？", "取消", "去设置", 0)
                .setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (litener != null) {
                            litener.onNext();
                        }
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The listener is not called on this path, so the caller gets no onNext
                        // when the user goes to settings.
                        activity.startActivity(getSettingIntent(activity));
                    }
                }).create().show();
    }

    private static Intent getSettingIntent(Activity activity) {
        Intent intent = new Intent();
        // Android 8.0 and later have a page for one app's notification settings; older versions
        // open the app's details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        return intent;
    }

    public interface OnNextLitener {
        void onNext();
    }
}
