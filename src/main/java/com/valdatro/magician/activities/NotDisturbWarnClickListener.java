/*
 * Dialog button handler for the main screen that closes the dialog. It then shows a toast asking
 * the user to grant the do-not-disturb permission before using the app.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.ToastMessages;

class NotDisturbWarnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NotDisturbWarnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastMessages.showCustomMessage("请开启应用勿扰模式使用权限后再使用！");
    }
}
