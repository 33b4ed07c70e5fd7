/*
 * Keeps the phone search field to at most four characters, the last digits of a phone number, and
 * switches the action label: the cancel label when the field is empty, the search label otherwise.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomEdittext;

// 搜索框监听
class PhoneSearchWatcher implements TextWatcher {
    final AppointmentSearchActivity activity;
    final CustomEdittext phoneEdit;

    PhoneSearchWatcher(AppointmentSearchActivity activity, CustomEdittext phoneEdit) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the raw text, so spaces alone still count as input.
        if (phoneEdit.getText().toString().length() == 0) {
        	activity.searchActionView.setText("取消");
        } else {
        	activity.searchActionView.setText("搜索");
        }
        // Longer input is cut to its first four trimmed characters; for example, 123456 becomes
        // 1234. The setText call runs this watcher again, and it then stops because the length is
        // 4.
        if (s.toString().trim().length() > 4) {
        	CharSequence subSequence = s.toString().trim().subSequence(0, 4);
        	String new_sequence = subSequence.toString();
        	phoneEdit.setText(new_sequence);
        	ToastMessages.showCustomMessage("请输入手机号后4位");
            // Moves the cursor to the end of the shortened text.
            Editable phoneEditable = phoneEdit.getText();
            Selection.setSelection(phoneEditable, phoneEditable.length());
            Selection.setSelection(phoneEditable, phoneEditable.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
