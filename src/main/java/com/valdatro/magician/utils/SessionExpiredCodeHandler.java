/*
 * Runnable that reacts to the session-expired result code "-2000": it shows message in a global
 * dialog on the foreground activity, whose confirm callback logs the user out to the login screen;
 * any other code does nothing.
 */
package com.valdatro.magician.utils;

import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

final class SessionExpiredCodeHandler implements Runnable {
    final String code;
    final String message;

    SessionExpiredCodeHandler(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(code) && TextUtils.equals(code, "-2000")) {
            try {
                if (AppLoader.getInstance().getCurrentActivity() != null) {

                    // Only BaseActivity and BaseFragmentActivity screens other than LoginActivity
                    // get the dialog, each with the callback type its showGlobalDialog accepts;
                    // the activity is re-read from AppLoader for every check.
                    if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity&&!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                        BaseActivity activity = (BaseActivity) AppLoader.getInstance().getCurrentActivity();
                        activity
                                .showGlobalDialog(message, new ActivityLogoutCallback(this));
                    } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity&&!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                        BaseFragmentActivity activity = (BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity();
                        activity
                                .showGlobalDialog(message, new FragmentLogoutCallback(this));
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed; without the dialog no logout takes place.
                e.printStackTrace();
            }
        }
    }
}
