/*
 * Confirm callback for the global dialog on a BaseFragmentActivity: it clears the stored user id
 * and moves to LoginActivity.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class GlobalDialogTaskFragmentLoginRedirectCallback implements BaseFragmentActivity.Callback {
    final GlobalDialogTask owner;

    GlobalDialogTaskFragmentLoginRedirectCallback(GlobalDialogTask globalDialogTask) {
        owner = globalDialogTask;
    }

    @Override
    public void callback() {
        // The current activity is read for the intent and for startActivity, and finishAllActivity
        // runs last.
        Intent loginIntent = new Intent(AppLoader.getInstance().getCurrentActivity(),
                LoginActivity.class);
        // Resets the stored user id to 0 before the login screen opens.
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        AppLoader.getInstance().getCurrentActivity().startActivity(loginIntent);
        AppLoader.getInstance().finishAllActivity();
    }
}
