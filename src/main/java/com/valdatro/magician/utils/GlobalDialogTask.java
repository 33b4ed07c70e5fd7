/*
 * Runnable that acts on a code handed over with a PostHttpRequestTask. Code 200 shows a global
 * dialog with the message on the current activity, and that dialog's confirm callback sends the
 * user to login. Code -2000 asks the current activity to check for an update. Any other code does
 * nothing.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class GlobalDialogTask implements Runnable {
    final int code;
    final String message;
    final PostHttpRequestTask owner;

    GlobalDialogTask(PostHttpRequestTask owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Activities that are neither BaseActivity nor BaseFragmentActivity, or that are
        // LoginActivity, get no dialog.
        if (code == 200) {
            try {
                if (null != AppLoader.getInstance().getCurrentActivity()) {
                    // LoginActivity is excluded in both branches, so the redirect-to-login dialog
                    // never appears on the login screen.
                    if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity
                            && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                        ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message, new GlobalDialogTaskLoginRedirectCallback(this));
                    } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity
                            && !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                        ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message,
                                new GlobalDialogTaskFragmentLoginRedirectCallback(this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == -2000) {
            // There is no null check here, but instanceof is false for null, so nothing runs when
            // there is no current activity.
            if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            }
        }
    }
}
