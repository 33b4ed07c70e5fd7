package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.bean.TegetherCardListBean;

/**
 * Keeps the technician number chosen for the board on a together card in that card's bean.
 */
class TogetherSelectTechTextWatcher implements TextWatcher {
    final TogetherCardAdapter adapter;
    final TegetherCardListBean item;

    TogetherSelectTechTextWatcher(TogetherCardAdapter adapter, TegetherCardListBean item) {
        this.adapter = adapter;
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
        item.setTechNo(s.toString());
    }
}
