/*
 * Copies the name field into activity.preOrder's username after each edit, so the pending order
 * always holds the latest text.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed customer name in the order.
 */
class NameWatcher implements TextWatcher {
    final AddAppointmentNewActivity activity;

    NameWatcher(AddAppointmentNewActivity activity) {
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
        // Writes the whole current text, including an empty string when the field is cleared;
        // preOrder must be non-null by the first edit.
        activity.preOrder.setUsername(s.toString());
    }
}
