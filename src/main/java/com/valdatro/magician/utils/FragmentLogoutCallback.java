/*
 * Fragment-activity counterpart of the activity logout callback: confirming opens the login screen
 * from the current activity, resets the saved user id to 0 and finishes every tracked activity, in
 * that order.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class FragmentLogoutCallback implements BaseFragmentActivity.Callback {
    final SessionExpiredCodeHandler owner;

    FragmentLogoutCallback(SessionExpiredCodeHandler owner) {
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
