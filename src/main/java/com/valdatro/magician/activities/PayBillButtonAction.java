/*
 * Butter Knife debounced click listener: each accepted click calls the pay-bill activity's
 * onViewClicked, while the base class drops rapid repeat clicks.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayBillButtonAction extends DebouncingOnClickListener {

    final PayBillActivity_ViewBinding binding;
    final PayBillActivity activity;

    PayBillButtonAction(PayBillActivity_ViewBinding viewBinding, PayBillActivity activity) {
        this.binding  = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
