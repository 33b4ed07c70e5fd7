/*
 * Key listener for the add-appointment screen that steps in only while the room-type popup is
 * showing. Returning true consumes the key, and returning false hands it back to the activity's
 * normal handling.
 */
package com.valdatro.magician.activities;

import android.view.KeyEvent;
import android.view.View;

/**
 * 拦截返回事件，防止在关闭弹窗的时候退出到上一界面
 */

class BackKeyListener implements View.OnKeyListener {
    private final AddAppointmentNewActivity activity;

    BackKeyListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Tests the event's own key code rather than the keyCode argument.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 监听返回键
            if (activity.roomTypePopup != null && activity.roomTypePopup.isShowing()) {
                activity.roomTypePopup.dismiss();
                // Calls backgroundAlpha with 1f so the activity background returns to its full
                // value once the popup is closed.
                activity.backgroundAlpha(1f);
                // Consuming the key here stops the activity from also treating it as a back
                // navigation.
                return true;
            }

            // 让 Activity 处理其它
            return false;
        }

        // 让 Activity 处理其它
        return false;
    }
}
