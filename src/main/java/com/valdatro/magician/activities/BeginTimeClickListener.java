/*
 * Butter Knife click listener for the begin-time field of AppointmentModifyActivity.
 * DebouncingOnClickListener calls doClick and drops rapid repeat clicks. Each accepted click goes
 * to onBeginTimeEdClicked.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BeginTimeClickListener extends DebouncingOnClickListener {
    final AppointmentModifyActivity_ViewBinding binding;
    final AppointmentModifyActivity activity;
    BeginTimeClickListener(AppointmentModifyActivity_ViewBinding appointmentModifyActivity_viewBinding, AppointmentModifyActivity appointmentModifyActivity) {
        this.binding = appointmentModifyActivity_viewBinding;
        this.activity = appointmentModifyActivity;
    }

    @Override // butterknife.internal.DebouncingClickListener
    public void doClick(View view) {
        this.activity.onBeginTimeEdClicked();
    }
}
