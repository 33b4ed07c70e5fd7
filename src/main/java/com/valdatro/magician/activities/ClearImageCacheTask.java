/*
 * Runnable that deletes the image download directory through AppStorage and reports the outcome to
 * the settings activity's handler: message 1 on success, message 2 when an exception is thrown.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.AppStorage;

import java.io.File;

class ClearImageCacheTask implements Runnable {
    final SettingActivity activity;

    ClearImageCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AppStorage.deleteall(new File(AppStorage.getImageDownloadDir(this.activity)));
            this.activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            this.activity.handler.sendEmptyMessage(2);
        }
    }
}
