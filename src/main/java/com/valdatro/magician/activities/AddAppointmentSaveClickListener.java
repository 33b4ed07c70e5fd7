/*
 * Debounced click handler for the appointment form's save button that forwards each click the base
 * class accepts to the activity's onSaveButtonClick.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 提交按钮
 */
class AddAppointmentSaveClickListener extends DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentSaveClickListener(AddAppointmentActivity_ViewBinding binding, AddAppointmentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class filters out rapid repeat clicks, so quick double taps do not save twice.
        activity.onSaveButtonClick();
    }
}
