/*
 * Dialog button handler that closes the dialog, then either starts the APK download or, when the
 * activity reports downloading can't run yet, opens the download settings instead.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.ApkUtils;

class ApkDownloadDialogListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity; final String apkUrl; final String fileName;
    ApkDownloadDialogListener(BaseFragmentActivity activity, String apkUrl, String fileName) { this.activity = activity; this.apkUrl = apkUrl; this.fileName = fileName; }
    /**
     * Dismissing first means the dialog is gone whichever branch runs.
     */
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); if (!activity.canDownloadState()) { activity.showDownloadSetting(); return; } ApkUtils.downLoadApk(activity, apkUrl, fileName); }
}
