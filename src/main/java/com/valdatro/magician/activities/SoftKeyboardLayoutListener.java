/*
 * On every layout pass, detects the soft keyboard by comparing the visible window height with the
 * root view height. It notifies the listener only when the state changes, tracking it in the
 * activity's softKeyBoardVisible.
 */
package com.valdatro.magician.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valdatro.magician.callbacks.SoftKeyBoardListener;

class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseSoftInputControlActivity activity;
    final View rootView;
    final SoftKeyBoardListener listener;

    SoftKeyboardLayoutListener(BaseSoftInputControlActivity baseActivity, View rootView, SoftKeyBoardListener softKeyBoardListener) {
        activity = baseActivity;
        this.rootView = rootView;
        listener = softKeyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getHeight();
        int heightDifference = r.bottom - r.top;
        // For example, a 1200 px visible frame in a 1920 px root gives 0.625, below 0.8, so the
        // keyboard counts as shown. A zero root height gives Infinity or NaN, neither of which is
        // below 0.8.
        double ratio = (double) heightDifference / screenHeight;

        // 可见区域不足八成时视为软键盘弹出
        boolean visible = ratio < 0.8;

        if (visible != activity.softKeyBoardVisible) {
            listener.onSoftKeyBoardVisible(visible);
        }

        // Stored after the comparison, so the next pass compares against this result.
        activity.softKeyBoardVisible = visible;
    }
}
