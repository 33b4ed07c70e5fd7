/*
 * Confirm callback for the global dialog on a BaseActivity: it logs the user out by id and opens
 * LoginActivity.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.LoginActivity;

class GlobalDialogTaskLoginRedirectCallback implements BaseActivity.ConfirmCallback {
    final GlobalDialogTask owner;

    GlobalDialogTaskLoginRedirectCallback(GlobalDialogTask globalDialogTask) {
        owner = globalDialogTask;
    }

    @Override
    public void callback() {
        Intent loginIntent = new Intent(AppLoader.getInstance().getCurrentActivity(),
                LoginActivity.class);
        // User id 0 is written before the login screen starts.
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        AppLoader.getInstance().getCurrentActivity().startActivity(loginIntent);
        // Runs after startActivity, which needs the current activity.
        AppLoader.getInstance().finishAllActivity();
    }
}
