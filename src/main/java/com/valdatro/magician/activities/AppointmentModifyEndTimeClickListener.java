/*
 * Debounced click handler that forwards a click to AppointmentModifyActivity.onEndTimeEdClicked.
 * Because it extends ButterKnife's DebouncingOnClickListener, doClick runs only when that base
 * class accepts the click, which filters quick double taps.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentModifyEndTimeClickListener extends DebouncingOnClickListener {
    private final AppointmentModifyActivity_ViewBinding binding;
    private final AppointmentModifyActivity activity;

    AppointmentModifyEndTimeClickListener(AppointmentModifyActivity_ViewBinding binding,
                                          AppointmentModifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onEndTimeEdClicked();
    }
}
