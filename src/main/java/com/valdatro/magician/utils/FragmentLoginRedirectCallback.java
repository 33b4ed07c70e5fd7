/*
 * Confirm action for a dialog shown by a BaseFragmentActivity: it sets the stored user id to 0,
 * opens LoginActivity from the current activity, then calls AppLoader.finishAllActivity.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class FragmentLoginRedirectCallback implements BaseFragmentActivity.Callback {
    final ResultDispatchTask parent;

    FragmentLoginRedirectCallback(ResultDispatchTask parent) {
        this.parent = parent;
    }

    @Override
    public void callback() {
        Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
        // The login screen is started before finishAllActivity runs, while a live activity is
        // still there to launch it.
        AppLoader.getInstance().getCurrentActivity().startActivity(intent);
        AppLoader.getInstance().finishAllActivity();
    }
}
