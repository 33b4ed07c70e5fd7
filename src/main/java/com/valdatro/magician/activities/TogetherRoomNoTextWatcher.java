/*
 * Mirrors a room number field into its TegetherCardListBean after each edit, so the bean always
 * holds the field's latest text; the before and during hooks do nothing.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.bean.TegetherCardListBean;

/**
 * Keeps the room number typed on a together card in that card's bean.
 */
class TogetherRoomNoTextWatcher implements TextWatcher {
    final TogetherCardAdapter adapter;
    final TegetherCardListBean item;

    TogetherRoomNoTextWatcher(TogetherCardAdapter adapter, TegetherCardListBean item) {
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
        // Clearing the field stores an empty string, not null.
        item.setRoomNo(s.toString());
    }
}
