package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.utils.ToastMessages;

/**
 * Watches the phone-number field of one ClockWayAdapter row; every edit resets the three
 * views and stores the text on the bean.
 */
class TechNumberTextWatcher implements TextWatcher {

    final ClockWayAdapter parent;

    final EditText techNoEdit;

    final EditText phoneEdit;

    final TextView confirmView;

    final TextView hintView;

    final TextView infoView;

    final ClockWayBean bean;

    TechNumberTextWatcher(ClockWayAdapter parent, EditText techNoEdit, EditText phoneEdit, TextView confirmView, TextView hintView, TextView infoView, ClockWayBean bean) {
        this.parent = parent;
        this.techNoEdit = techNoEdit;
        this.phoneEdit = phoneEdit;
        this.confirmView = confirmView;
        this.hintView = hintView;
        this.infoView = infoView;
        this.bean = bean;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // A phone number is not kept without a technician number: the phone field is cleared and a
            // toast prompts for the number first.
            if (TextUtils.isEmpty(techNoEdit.getText().toString())) {
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneEdit.setText("");
                    ToastMessages.showCustomMessage("请先输入技师工号");
                }
            }
            // After any edit only the confirm view stays visible.
            confirmView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            // The text is stored through setPhoneNo even when the field is empty.
            bean.setPhoneNo(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
