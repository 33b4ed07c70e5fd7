/*
 * Handler callback that shows its message in a global dialog on the foreground activity, choosing
 * by whether that activity is a BaseActivity or a BaseFragmentActivity, each paired with a
 * matching redirect-to-login callback.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

final class ErrorDialogHandler implements Handler.Callback {
    final String message;

    ErrorDialogHandler(String message) {
        this.message = message;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (AppLoader.getInstance().getCurrentActivity() != null) {
                // The login screen itself is skipped, and an activity of neither base type gets no
                // dialog; the BaseActivity branch is tested first.
                if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity&&!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    ((BaseActivity) AppLoader.getInstance()
                            .getCurrentActivity())
                            .showGlobalDialog(message, new RedirectToLoginActivityOnError(this));
                } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity&&!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                    ((BaseFragmentActivity) AppLoader.getInstance()
                            .getCurrentActivity())
                            .showGlobalDialog(message, new RedirectToLoginFragmentOnError(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the message unhandled, so the Handler still runs its own
        // handleMessage.
        return false;
    }
}
