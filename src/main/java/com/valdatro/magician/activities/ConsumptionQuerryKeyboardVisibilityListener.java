/*
 * Layout listener that infers soft keyboard visibility from how much of the root view the window
 * shows. It reports changes to a SoftKeyBoardListener and keeps the last state in the activity's
 * keyBoardVisible.
 */
package com.valdatro.magician.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valdatro.magician.callbacks.SoftKeyBoardListener;

class ConsumptionQuerryKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ConsumptionQuerryActivity activity;
    final View rootView;
    final SoftKeyBoardListener listener;

    ConsumptionQuerryKeyboardVisibilityListener(ConsumptionQuerryActivity activity, View rootView, SoftKeyBoardListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        double dHeigh = r.bottom - r.top;
        double dBilv = dHeigh / rootView.getHeight();
        // A visible frame under 80% of the root height counts as keyboard shown. Example: a 1500
        // px root with 1000 px visible gives 0.67, so true; with 1400 px visible it gives 0.93, so
        // false.
        boolean visible = dBilv < 0.8;
        // The callback fires only on a change, since global layout events repeat often.
        if (visible != activity.keyBoardVisible) {
            listener.onSoftKeyBoardVisible(visible);//回调方法
        }
        activity.keyBoardVisible = visible;
    }
}
