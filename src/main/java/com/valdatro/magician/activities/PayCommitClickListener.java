/*
 * Routes clicks on the pay screen's commit button to PayBillActivity.onTvCommitClicked through
 * ButterKnife's debouncing listener, which drops repeat clicks that arrive in quick succession.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 提交按钮的点击监听
 */
class PayCommitClickListener extends DebouncingOnClickListener {
    final PayBillActivity_ViewBinding binding;
    final PayBillActivity activity;

    PayCommitClickListener(PayBillActivity_ViewBinding binding, PayBillActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Only doClick is overridden; the base class decides whether a click reaches this point.
        activity.onTvCommitClicked();
    }
}
