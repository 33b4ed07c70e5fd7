/*
 * Debounced click handler that passes a tap on to the appointment screen's room selection.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentClickListener extends DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentClickListener(AddAppointmentActivity_ViewBinding binding, AddAppointmentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener ignores further clicks until its re-enable is posted, so a
        // quick double tap reaches room selection only once.
        activity.onSelectRoomClick();
    }
}
