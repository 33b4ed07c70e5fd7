/*
 * Only afterTextChanged acts: after each edit it writes the field's full text into the technician
 * info that preOrder returns.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed technician number in the order's technician part.
 */
class TechNoWatcher implements TextWatcher {
    final AddAppointmentNewActivity activity;

    TechNoWatcher(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // getPretechInfo() must return an object by the first edit. The whole text replaces the
        // stored number, so a cleared field stores an empty string.
        activity.preOrder.getPretechInfo().setTechNo(s.toString());
    }
}
