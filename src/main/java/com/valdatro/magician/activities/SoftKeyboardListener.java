/*
 * Infers soft-keyboard visibility on each layout pass of UnlockEngineerActivity's root view and
 * reports only changes to the listener. The last known state is kept in the activity's
 * keyboardVisible field.
 */
package com.valdatro.magician.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valdatro.magician.callbacks.SoftKeyBoardListener;

class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View rootView; //activity的根视图
    final UnlockEngineerActivity activity;
    final SoftKeyBoardListener listener;
    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        double visibleHeight =  r.bottom - r.top;
        // 获取根视图的高度
        double screenHeight = rootView.getHeight();

        // Less than 80% of the root height visible counts as keyboard shown. With a root of 2000,
        // 1200 visible gives 0.6 (shown) and 1900 visible gives 0.95 (hidden). A root height of 0
        // makes the ratio Infinity or NaN, and both read as hidden.
        if (visibleHeight / screenHeight < 0.8) {
            if (activity.keyboardVisible != true) {
                listener.onSoftKeyBoardVisible(true);
            }

            activity.keyboardVisible = true;
        } else {
            // The listener is called only when the state changes, but the field is written every
            // time.
            if (activity.keyboardVisible != false) {
                listener.onSoftKeyBoardVisible(false);
            }
            activity.keyboardVisible = false;
        }
    }
    SoftKeyboardListener(UnlockEngineerActivity unlockengineeractivity, View view, SoftKeyBoardListener softkeyboardlistener) {
        this.activity = unlockengineeractivity;
        this.rootView = view;
        this.listener = softkeyboardlistener;
    }
}
