/*
 * Runs MainActivity's checkFloatWindowPermission only when the is_show_floatWindow_dialog flag in
 * MagicianUserInfo is set. Exceptions from that check are printed and not rethrown to whoever
 * posted the runnable.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.MagicianUserInfo;

class ShowFloatWindowDialogRunnable implements Runnable {
    final MainActivity activity;

    ShowFloatWindowDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).is_show_floatWindow_dialog()){
            try {
                activity.checkFloatWindowPermission();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
