/*
 * Keeps the appointment phone field to at most four characters and copies its text into the
 * pre-order telephone. beforeTextChanged also stores the text as it was before each edit on
 * activity.inputText.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.utils.ToastMessages;

class AddAppointmentPhoneTextWatcher implements TextWatcher {

    final AddAppointmentNewActivity activity;

    AddAppointmentPhoneTextWatcher(AddAppointmentNewActivity newActivity) {
        activity = newActivity;

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // The sequence given here still holds the old contents, so inputText is the text before
        // the edit.
        activity.inputText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Five or more characters, e.g. "12345", are cut to "1234" with a toast asking for the
        // last four digits. The setText below runs this watcher again with four characters, which
        // then take the else branch.
        if (s.length() >= 5) {
            ToastMessages.showCustomMessage("请输入手机号后4位");
            activity.preOrder.setTelephone(s.toString()
                    .substring(0, 4));
            activity.views.phoneInput.setText(s.toString().substring(0, 4));
            // Puts the cursor after the fourth character, since setText would otherwise leave it
            // at the start.
            activity.views.phoneInput.setSelection(4);
        } else {
            activity.preOrder.setTelephone(s.toString());
        }
    }
}
