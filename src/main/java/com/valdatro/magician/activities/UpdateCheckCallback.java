package com.valdatro.magician.activities;

import android.content.pm.PackageManager;

import com.valdatro.magician.utils.UpdateManager;

/**
 * 检查更新
 */
class UpdateCheckCallback implements UpdateManager.UpdateCallback{

    final BaseActivityUpdateRunnable activity;

    UpdateCheckCallback(BaseActivityUpdateRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg, String url) {
        PackageManager pm = activity.activity.getPackageManager();
        String app_name = (activity.activity.getApplicationInfo().loadLabel(pm)).toString();
        activity.activity.runOnUiThread(new BaseActivityMessageRunnable(this, app_name, msg, url));
    }

    @Override
    public void onError() {

    }
}
