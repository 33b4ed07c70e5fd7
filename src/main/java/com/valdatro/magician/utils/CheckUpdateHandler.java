/*
 * Handler callback that, on any message, asks the app's current activity to run its update check
 * if it is a BaseActivity or a BaseFragmentActivity; other activity types and a null current
 * activity are ignored.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;

final class CheckUpdateHandler implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        if (null != AppLoader.getInstance().getCurrentActivity()) {
            if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
