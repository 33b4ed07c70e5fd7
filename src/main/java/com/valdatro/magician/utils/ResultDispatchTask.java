/*
 * Acts on a response code and message tied to a NetRequestTask, using the activity AppLoader
 * reports as current. Code 200 shows the message in a global dialog whose confirm action sends the
 * user to the login screen. Code -2000 asks the current activity to check for an update, and any
 * other code does nothing.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class ResultDispatchTask implements Runnable {
    final int code;
    final String message;
    final NetRequestTask outer;

    ResultDispatchTask(NetRequestTask outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.code == 200) {
            try {
                if (AppLoader.getInstance().getCurrentActivity() == null) {
                    return;
                }
                // BaseActivity is tested before BaseFragmentActivity, and LoginActivity is
                // excluded from both, so no dialog appears while the login screen is current.
                // Errors in this branch are printed and swallowed.
                if ((AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(this.message, new LoginRedirectCallback(this));
                    return;
                } else if ((AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(this.message, new FragmentLoginRedirectCallback(this));
                    return;
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (this.code == -2000) {
            // instanceof is false for a null activity, so this branch needs no separate null
            // check.
            if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            }
        }
    }
}
