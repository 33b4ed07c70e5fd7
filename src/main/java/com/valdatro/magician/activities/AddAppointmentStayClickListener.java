/*
 * Debounced click handler for the appointment form's stay button that forwards each click the base
 * class accepts to the activity's onStayButtonClick.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 暂留按钮
 */
class AddAppointmentStayClickListener extends DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentStayClickListener(AddAppointmentActivity_ViewBinding binding, AddAppointmentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class filters out rapid repeat clicks, so quick double taps do not trigger this
        // twice.
        activity.onStayButtonClick();
    }
}
