/*
 * Global layout listener that judges from the visible window frame whether the soft keyboard is
 * showing. It calls the listener only when that state changes, and keeps the last state in the
 * activity's keyboardVisible field.
 */
package com.valdatro.magician.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valdatro.magician.callbacks.SoftKeyBoardListener;

class ChangeRoomKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChangeRoomActivity activity;
    final View view;
    final SoftKeyBoardListener listener;

    ChangeRoomKeyboardListener(ChangeRoomActivity outerActivity, View view, SoftKeyBoardListener listener) {
        this.activity = outerActivity;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        //判断窗口可见区域大小
        Rect r = new Rect();
        //获取屏幕的可视区域
        view.getWindowVisibleDisplayFrame(r);

        //如果Window可见区域高度小于视图高度的80%，则可判断为键盘弹出
        boolean isKeyboardShow = ((double) (r.bottom - r.top) / (double) view
                .getHeight()) < 0.8;
        // Example: a view height of 1920 with a visible frame from 0 to 1000 gives 0.52, so the
        // keyboard counts as shown. A zero view height gives Infinity or NaN; both compare false,
        // so the keyboard counts as hidden.
        if (isKeyboardShow != activity.keyboardVisible) {
            listener.onSoftKeyBoardVisible(isKeyboardShow);
        }
        // This is written on every layout pass, so the next comparison uses the latest state.
        activity.keyboardVisible = isKeyboardShow;
    }
}
