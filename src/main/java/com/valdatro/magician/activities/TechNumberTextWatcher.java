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
 * Watches the technician-number field of one ClockWayAdapter row; every edit resets the three
 * views and stores the text on the bean.
 */
class TechNumberTextWatcher implements TextWatcher {

    final ClockWayAdapter parent;

    final EditText techNoEdit;

    final EditText nameEdit;

    final TextView firstView;

    final TextView secondView;

    final TextView thirdView;

    final ClockWayBean bean;

    TechNumberTextWatcher(ClockWayAdapter ddp, EditText et, EditText et2, TextView tv, TextView tv1, TextView tv2, ClockWayBean cb) {
        parent = ddp;
        techNoEdit = et;
        nameEdit = et2;
        firstView = tv;
        secondView = tv1;
        thirdView = tv2;
        bean = cb;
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
            // A name is not kept without a technician number: the name field is cleared and a
            // toast prompts for the number first.
            if (TextUtils.isEmpty(techNoEdit.getText().toString())) {
                if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                    nameEdit.setText("");
                    ToastMessages.showCustomMessage("请先输入技师工号");
                }
            }
            // After any edit only the first view stays visible.
            firstView.setVisibility(View.VISIBLE);
            secondView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
            // The text is stored through setPhoneNo even when the field is empty.
            bean.setPhoneNo(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
