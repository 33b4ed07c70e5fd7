/*
 * Positive-button handler for the APK download dialog. It always dismisses the dialog first. If
 * the activity reports that downloading is not allowed, it opens the download settings and
 * returns; otherwise it passes the stored URL and file name to ApkUtils.downLoadApk.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.ApkUtils;

class ApkDownloadConfirmListener implements DialogInterface.OnClickListener {
    final BaseActivity baseActivity;
    final String downloadUrl;
    final String fileName;

    ApkDownloadConfirmListener(BaseActivity baseActivity, String downloadUrl, String fileName) {
        this.baseActivity = baseActivity;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!baseActivity.canDownloadState()) {
            baseActivity.showDownloadSetting();
            return;
        }
        ApkUtils.downLoadApk(baseActivity, downloadUrl, fileName);
    }
}
