/*
 * Debounced click handler for the refund screen's add-payment-way button that forwards each click
 * the base class accepts to the activity's addPayWayClick.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 添加支付列表
 */
class ReFundAddPayWayClickListener extends DebouncingOnClickListener{

    final ReFundActivity_ViewBinding binding;
    final ReFundActivity activity;

    ReFundAddPayWayClickListener(ReFundActivity_ViewBinding binding, ReFundActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class filters out rapid repeat clicks, so quick double taps add only once.
        activity.addPayWayClick();
    }
}
