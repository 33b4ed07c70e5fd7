/*
 * Forwards a click on the end-time edit view to the appointment activity's end-time handler. The
 * ButterKnife base class filters out rapid repeat clicks before doClick is reached.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentEndTimeClickListener extends DebouncingOnClickListener
{
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentEndTimeClickListener(AddAppointmentActivity_ViewBinding viewBinding, AddAppointmentActivity addappointmentactivity)
    {
        binding = viewBinding;
        activity = addappointmentactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onEndTimeEdClicked();
    }
}
