/*
 * Delayed task posted by DiscountConfirmClickListener; when it runs, it hides that listener's
 * over-limit tip layout, 8 seconds after the tip appears.
 */
package com.valdatro.magician.widget;

import android.view.View;

class DiscountTipHideViewRunnable implements Runnable {

    final DiscountConfirmClickListener parent;

    DiscountTipHideViewRunnable(DiscountConfirmClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.tipLayout.setVisibility(View.GONE);
    }
}
