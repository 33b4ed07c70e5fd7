/*
 * Closes the privacy dialog shown during launch checking and finishes the launch activity, which
 * it reaches through the task that owns the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * 退出对话框的点击监听
 */
class LaunchExitClickListener implements DialogInterface.OnClickListener {
    /**
     * Task holding the LaunchActivity whose flag and lifecycle this listener changes.
     */
    final LaunchActivity.LaunchCheckTask dialogOwner;

    LaunchExitClickListener(LaunchActivity.LaunchCheckTask dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clears the owner's privacy-dialog flag before finishing the activity.
        dialogOwner.launchActivity.privacyDialogShown = false;
        dialogOwner.launchActivity.finish();
    }
}
