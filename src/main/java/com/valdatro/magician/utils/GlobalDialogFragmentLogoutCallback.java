/*
 * Logout action attached by GlobalDialogRunnable to a BaseFragmentActivity's global dialog. When
 * invoked, it sets the stored user id to 0, starts LoginActivity from the current activity, and
 * then calls finishAllActivity.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class GlobalDialogFragmentLogoutCallback implements BaseFragmentActivity.Callback {
    final GlobalDialogRunnable parent;

    GlobalDialogFragmentLogoutCallback(GlobalDialogRunnable globalDialogRunnable) {
        this.parent = globalDialogRunnable;
    }

    @Override
    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
