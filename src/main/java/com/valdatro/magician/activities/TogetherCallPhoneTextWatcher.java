package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.utils.ToastMessages;

/**
 * Watches the phone field of a together card's call-clock row. A phone is not kept without a
 * technician number: the field is cleared and a toast asks for the number first. The text is
 * stored on the card as the technician's phone.
 */
class TogetherCallPhoneTextWatcher implements TextWatcher {
    final TogetherCardAdapter adapter;
    final EditText techNoEdit;
    final EditText phoneEdit;
    final TegetherCardListBean item;

    TogetherCallPhoneTextWatcher(TogetherCardAdapter adapter, EditText techNoEdit, EditText phoneEdit,
                                 TegetherCardListBean item) {
        this.adapter = adapter;
        this.techNoEdit = techNoEdit;
        this.phoneEdit = phoneEdit;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(techNoEdit.getText().toString()) && !TextUtils.isEmpty(phoneEdit.getText().toString())) {
            phoneEdit.setText("");
            ToastMessages.showCustomMessage("请先输入技师工号");
            return;
        }
        item.setTechTel(s.toString());
    }
}
