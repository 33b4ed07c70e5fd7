/*
 * When logout is confirmed, resets the stored user id to 0, starts LoginActivity from the current
 * activity, and then finishes all activities that AppLoader tracks.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.LoginActivity;

class LogoutCallback implements BaseActivity.ConfirmCallback {
    final GlobalDialogRunnable dialogRunnable;

    LogoutCallback(GlobalDialogRunnable runnable) {
        dialogRunnable = runnable;
    }

    @Override
    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(),
                LoginActivity.class);
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        // The login screen is started while the current activity is still available to launch it,
        // before finishAllActivity runs.
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();


    }

}
