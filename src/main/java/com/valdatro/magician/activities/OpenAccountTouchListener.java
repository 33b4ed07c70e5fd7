/*
 * Touch handler that disables the view: every touch shows a toast saying booking is not yet
 * available and returns true, which consumes the event so no click follows.
 */
package com.valdatro.magician.activities;

import android.view.MotionEvent;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

class OpenAccountTouchListener implements View.OnTouchListener {
    final OpenAccountActivity activity;

    OpenAccountTouchListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ToastMessages.showCustomMessage("预约功能暂未开启,敬请期待!");
        return true;
    }
}
