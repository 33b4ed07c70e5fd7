/*
 * Detects the soft keyboard on the room-change screen by comparing the visible window frame with
 * the view's height on each layout pass. It calls the keyboard listener only when the state flips,
 * and keeps the last state in the activity's isLoading field.
 */
package com.valdatro.magician.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valdatro.magician.callbacks.SoftKeyBoardListener;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChangeFuncRoomActivity activity;
    final View view;
    final SoftKeyBoardListener keyboardListener;

    KeyboardVisibilityListener(ChangeFuncRoomActivity activity, View view,
                               SoftKeyBoardListener keyboardListener) {
        this.activity = activity;
        this.view = view;
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getHeight();
        // 可见区域低于视图高度的 80% 时视为软键盘已弹出
        double visibilityRatio = (r.bottom - r.top) / (double) screenHeight;
        // For example, a 1000-pixel view with 700 pixels visible gives 0.7, which counts as the
        // keyboard being shown.
        boolean visibility = (visibilityRatio < 0.8);
        if (visibility != activity.isLoading) {
            keyboardListener.onSoftKeyBoardVisible(visibility);
        }
        activity.isLoading = visibility;
    }
}
