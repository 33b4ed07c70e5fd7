/*
 * Relays edits in a text field back to DistributeHandCardActivity. Only the after-change hook
 * acts, because by then the Editable already holds the finished edit.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any change of the typed hand cards refreshes the hand-out button's label.
 */
class CardTextWatcher implements TextWatcher {
    final DistributeHandCardActivity activity;

    CardTextWatcher(DistributeHandCardActivity activity) {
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
        // Runs on every change, including text set from code, so the label is recomputed once per
        // edit.
        activity.updateBtnName();
    }
}
