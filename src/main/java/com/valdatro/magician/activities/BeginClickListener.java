/*
 * Forwards a debounced click to the appointment-modify activity's onBeginLlClicked; the stored
 * binding is kept alongside it but is not used in the click path.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap does
 * not start the handler twice.
 */
class BeginClickListener extends DebouncingOnClickListener {
    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity activity;

    BeginClickListener(AppointmentModifyActivity_ViewBinding binding, AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBeginLlClicked();
    }
}
