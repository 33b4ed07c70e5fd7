/*
 * Forwards a debounced view click to AddAppointmentActivity.onBeginTimeLayoutClick; the view
 * binding is stored alongside the activity, but the click path reads only the activity.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentBeginTimeLayoutClickAction extends
        DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;

    final AddAppointmentActivity activity;

    AddAppointmentBeginTimeLayoutClickAction(
            AddAppointmentActivity_ViewBinding binding,
            AddAppointmentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * ButterKnife's base class calls doClick and drops further clicks until it re-enables itself,
     * so quick repeat taps do not each reach the activity.
     */
    @Override
    public void doClick(View p0) {
        activity.onBeginTimeLayoutClick();
    }
}
