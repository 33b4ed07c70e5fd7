/*
 * Debounced click handler for the refund confirm button that forwards each click the base class
 * accepts to the activity's confirmClick.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 退款确认按钮
 */
class ReFundConfirmClickListener extends DebouncingOnClickListener{

    final ReFundActivity_ViewBinding binding;
    final ReFundActivity activity;

    ReFundConfirmClickListener(ReFundActivity_ViewBinding binding, ReFundActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class filters out rapid repeat clicks, so quick double taps confirm only once.
        activity.confirmClick();
    }
}
