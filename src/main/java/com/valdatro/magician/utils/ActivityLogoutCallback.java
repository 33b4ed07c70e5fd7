/*
 * Confirm callback that ends the session: it launches the login screen from the current activity,
 * sets the saved user id to 0 and then finishes all activities tracked by the app loader.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.LoginActivity;

class ActivityLogoutCallback implements BaseActivity.ConfirmCallback {
    final SessionExpiredCodeHandler owner;

    ActivityLogoutCallback(SessionExpiredCodeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
