/*
 * Writes the room panel's remark into the activity's preOrder after each edit; beforeTextChanged
 * and onTextChanged do nothing.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the remark typed on the room panel as the order's content.
 */
class RoomTipsWatcher implements TextWatcher {
    final AddAppointmentNewActivity activity;

    RoomTipsWatcher(AddAppointmentNewActivity activity) {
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
        // The whole current text replaces the content, so a cleared field stores an empty string.
        // TipsWatcher writes the same field, so the panel edited last wins.
        activity.preOrder.setContent(s.toString());
    }
}
