/*
 * Forwards clicks to the modify activity's onViewClicked through Butter Knife's debouncing base
 * class, which drops rapid repeat clicks before doClick runs.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentModifyClickListener extends DebouncingOnClickListener {
    private final AppointmentModifyActivity_ViewBinding binding;
    private final AppointmentModifyActivity activity;

    AppointmentModifyClickListener(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on so the activity can tell which control fired.
        activity.onViewClicked(view);
    }
}
