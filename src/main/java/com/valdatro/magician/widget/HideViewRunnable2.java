package com.valdatro.magician.widget;

import android.view.View;

/**
 * Delayed task that hides the discount-limit tip again.
 */
class HideViewRunnable2 implements Runnable {

    final DiscountConfirmClickListener parent;

    HideViewRunnable2(DiscountConfirmClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.tipLayout.setVisibility(View.GONE);
    }
}
