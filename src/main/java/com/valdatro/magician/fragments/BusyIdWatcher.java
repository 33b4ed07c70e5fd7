/*
 * Filters what is typed into the fragment's busy-period field. After each edit, if the whole text
 * fails StringUtils.isOnlyPointNumber, the character before the cursor is removed, and then the
 * fragment's leftover amount is recomputed.
 */
package com.valdatro.magician.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.utils.StringUtils;

/**
 * 输入忙时号码的动态监听
 */
class BusyIdWatcher implements TextWatcher {
    final UnDutyClassFragment fragment;

    BusyIdWatcher(UnDutyClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int selectionStart = fragment.upBusyId.getSelectionStart  ();
        int selectionEnd = fragment.upBusyId.getSelectionEnd();
        String info = fragment.upBusyId.getText().toString();
        if(!StringUtils.isOnlyPointNumber(info)){
            if (s.length() > 0 && selectionStart > 0) {
                // Deletes from one before the cursor up to the selection end. For example, "12a"
                // with the cursor at 3 becomes "12", and the cursor is then moved to the end.
                s.delete(selectionStart - 1, selectionEnd);
                fragment.upBusyId.setText(s);
                fragment.upBusyId.setSelection(s.length());
            }
        }

        fragment.updateLeaveMoney();
    }
}
