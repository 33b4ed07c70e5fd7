/*
 * Text watcher that copies the remark field's full text into the activity's preChangeInfo after
 * every edit.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed remark in the appointment change that is sent on save.
 */
class RemarkTextWatcher implements TextWatcher {
    final ChangeTechAppointmentActivity activity;

    RemarkTextWatcher(ChangeTechAppointmentActivity activity) {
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
        // Stores the whole text, not the change, so clearing the field leaves an empty remark;
        // preChangeInfo must exist before typing starts.
        activity.preChangeInfo.setRemark(s.toString());
    }
}
