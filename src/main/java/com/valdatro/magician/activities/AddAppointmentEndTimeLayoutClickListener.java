/*
 * Sends a click on the end-time layout to the appointment activity's layout handler. This is a
 * different activity method from the one the end-time edit field calls, and the ButterKnife base
 * class debounces repeat clicks first.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAppointmentEndTimeLayoutClickListener extends DebouncingOnClickListener
{
    final AddAppointmentActivity_ViewBinding binding;
    final AddAppointmentActivity activity;

    AddAppointmentEndTimeLayoutClickListener(AddAppointmentActivity_ViewBinding viewBinding, AddAppointmentActivity addappointmentactivity)
    {
        binding = viewBinding;
        activity = addappointmentactivity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onEndTimeLayoutClick();
    }
}
