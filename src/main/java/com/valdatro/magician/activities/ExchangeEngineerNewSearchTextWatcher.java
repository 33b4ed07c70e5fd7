/*
 * Empties the new-engineer result list and clears its selection when the search text changes
 * beyond leading or trailing spaces, so old results cannot be picked for a new query.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

class ExchangeEngineerNewSearchTextWatcher implements TextWatcher {
    CharSequence previousText;

    final ExchangeEngineerActivity activity;

    ExchangeEngineerNewSearchTextWatcher(ExchangeEngineerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshots the text before each edit for afterTextChanged to compare; it stays null until
        // the first edit.
        previousText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

        // 输入内容变化时清空当前列表
        if (previousText != null && !(previousText.toString().trim().equals(s.toString().trim()))
                && activity.newAdapter != null) {
            activity.newAdapter.getmList().clear();
            activity.newAdapter.notifyDataSetChanged();
            // -1 is not a list position, so no item stays selected.
            activity.newSelected = -1;
            activity.updateRightTextColor();
        }
    }

}
