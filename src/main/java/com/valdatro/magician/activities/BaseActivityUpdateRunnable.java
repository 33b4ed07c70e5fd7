/*
 * Task that starts an update check and hands the result to an UpdateCheckCallback built around
 * this runnable.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.UpdateManager;

/**
 * 检查更新的任务
 */
class BaseActivityUpdateRunnable implements Runnable{

    /**
     * UpdateCheckCallback reaches the activity through this field.
     */
    final BaseActivity activity;

    BaseActivityUpdateRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateManager.checkUpdate(new UpdateCheckCallback(this));
    }
}
