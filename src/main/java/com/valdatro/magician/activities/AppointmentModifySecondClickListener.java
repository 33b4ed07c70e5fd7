/*
 * Forwards a click on a bound view to the activity's onViewClicked, which receives the clicked
 * view. The click goes through Butter Knife's debouncing base class, which drops repeated taps
 * that arrive in quick succession.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentModifySecondClickListener extends DebouncingOnClickListener {

    /**
     * Kept from construction; doClick never reads it.
     */
    private final AppointmentModifyActivity_ViewBinding binding;

    private final AppointmentModifyActivity activity;

    AppointmentModifySecondClickListener(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
