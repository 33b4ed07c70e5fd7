/*
 * Layout listener that infers soft-keyboard visibility from how much of the view's height the
 * visible window frame covers. It tells the callback only when that state flips, keeping the last
 * state in the activity's needsRestore.
 */
package com.valdatro.magician.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valdatro.magician.callbacks.SoftKeyBoardListener;

    class ExchangeKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final ExchangeEngineerActivity activity;
        final View view;
        final SoftKeyBoardListener callback;

        ExchangeKeyboardLayoutListener(ExchangeEngineerActivity activity, View view,
                                               SoftKeyBoardListener callback) {
            this.activity = activity;
            this.view = view;
            this.callback = callback;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int screenHeight = view.getHeight();

            // Determine if your keyboard is visible or not.
            boolean shouldNeedUpdate
                    = ((double) (r.bottom - r.top)
                    / (double) screenHeight) < 0.8d;
            // For example, a 900-pixel visible frame over a 1920-pixel view gives 0.47, below 0.8,
            // so the keyboard counts as shown; later layouts with the same result fire no
            // callback.
            if (shouldNeedUpdate != activity.needsRestore) {
                callback.onSoftKeyBoardVisible(shouldNeedUpdate);
            }
            activity.needsRestore = shouldNeedUpdate;
        }
    }
