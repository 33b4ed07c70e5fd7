/*
 * Handler callback that asks the foreground activity to check for an update when it is a
 * BaseActivity or BaseFragmentActivity; unlike the dialog handlers it does not skip LoginActivity.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;

final class UpdateCheckHandler2 implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        // With no foreground activity the message is ignored.
        if (AppLoader.getInstance().getCurrentActivity() != null) {
            if (AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) AppLoader.getInstance()
                        .getCurrentActivity())
                        .checkUpdate();
            } else if (AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) AppLoader.getInstance()
                        .getCurrentActivity())
                        .checkUpdate();
            }
        }
        // False lets the Handler go on to its own handleMessage.
        return false;
    }

}
