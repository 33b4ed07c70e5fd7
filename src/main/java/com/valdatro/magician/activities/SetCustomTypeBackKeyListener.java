/*
 * Lets the back key close the activity's popup window and restore full background alpha. It
 * consumes the key only while the popup is showing.
 */
package com.valdatro.magician.activities;

import android.view.KeyEvent;
import android.view.View;

class SetCustomTypeBackKeyListener implements View.OnKeyListener {
    final SetCustomTypeActivity activity;

    SetCustomTypeBackKeyListener(SetCustomTypeActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // There is no action check, so the first back event seen dismisses the popup. Later events
        // find no popup showing and fall through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            activity.backgroundAlpha(1);
            return true;
        }
        // Returning false passes other keys, and back with no popup, on to normal handling.
        return false;
    }
}
