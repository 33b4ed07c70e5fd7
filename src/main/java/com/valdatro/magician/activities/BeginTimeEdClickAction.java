/*
 * Forwards a debounced view click to AddAppointmentActivity.onBeginTimeEdClicked, which is a
 * separate handler from the onBeginTimeLayoutClick target used for the begin-time layout.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BeginTimeEdClickAction extends DebouncingOnClickListener {
    final AddAppointmentActivity_ViewBinding binding;

    final AddAppointmentActivity activity;

    BeginTimeEdClickAction(AddAppointmentActivity_ViewBinding binding,
                           AddAppointmentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; only the activity handler runs.
     */
    @Override
    public void doClick(View p0) {
        activity.onBeginTimeEdClicked();
    }
}
