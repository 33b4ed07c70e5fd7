/*
 * Dialog button handler on the main screen that closes the dialog and opens the system settings
 * screen for notification policy (do-not-disturb) access.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.valdatro.magician.utils.ToastMessages;

class NotificationPolicyDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NotificationPolicyDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The settings action exists only from API 23 (M), so this handler must only run on such
     * devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastMessages.showCustomMessage("请在手机“设置”中找到“勿扰模式”或“免打扰设置”，允许应用权限");
        }
    }
}
