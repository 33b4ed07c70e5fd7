/*
 * Checks the error code of a finished request and, for the session code, shows the current
 * activity's global dialog with the server's message. It attaches the logout callback that matches
 * the activity's base class: LogoutCallback for BaseActivity and
 * GlobalDialogFragmentLogoutCallback for BaseFragmentActivity.
 */
package com.valdatro.magician.utils;

import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

/**
 * Posted after every request in GatewayHttpRequestTask. Only the code "-2000" has any effect; empty and
 * other codes are ignored.
 */
class GlobalDialogRunnable implements Runnable {
    final GatewayHttpRequestTask owner;
    /**
     * Error code copied from NetBaseInfo.getErrCode; it is empty when the request failed before a
     * reply was parsed.
     */
    final String code;
    final String message;

    GlobalDialogRunnable(GatewayHttpRequestTask owner, String code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.code)) {
            if (TextUtils.equals(this.code, "-2000")) {
                try {
                    // Nothing happens when no activity is current.
                    if (AppLoader.getInstance().getCurrentActivity() != null) {
                        if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                            // LoginActivity is excluded, since the logout action would only open
                            // the login screen again.
                            if (!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                                ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(this.message, new LogoutCallback(this));
                                return;
                            }
                            return;
                        } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                            if (!(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                                ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(this.message, new GlobalDialogFragmentLogoutCallback(this));
                                return;
                            }
                            return;
                        } else {
                            // Activities extending neither base class get no dialog.
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
