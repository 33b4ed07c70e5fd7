/*
 * Handler callback that shows a global dialog with a fixed message on the app's current activity.
 * BaseActivity and BaseFragmentActivity each get the dialog with a matching callback object built
 * around this handler. LoginActivity, other activity types and a null current activity are
 * skipped.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

final class ShowGlobalDialogHandler implements Handler.Callback {
    final String message;

    ShowGlobalDialogHandler(String msg) {
        message = msg;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Exceptions are printed and swallowed, not passed on to the Handler.
        try {
            if (null != AppLoader.getInstance().getCurrentActivity()) {
                if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new LogoutRedirectCallback(this));
                } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new FragmentLogoutRedirectCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
