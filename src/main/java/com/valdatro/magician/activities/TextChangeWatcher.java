package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.utils.ToastMessages;

/**
 * Watches the feedback text: when it grows past the 140 characters the submit accepts, the limit
 * toast is shown once while typing. Submit still checks the length itself.
 */
class TextChangeWatcher implements TextWatcher {
    final FeedbackActivity activity;
    private int lengthBefore;

    TextChangeWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lengthBefore = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (lengthBefore <= 140 && editable.length() > 140) {
            ToastMessages.show("TOAST_MSG_FEEDBACK_BELLOW_140");
        }
    }
}
