/*
 * Text watcher that relabels the search screen's button after each edit: 取消 when the search box is
 * empty and 搜索 when it holds text. It reads the input field, not the Editable it is given.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.widget.CustomEdittext;

class TechnicianSearchTextWatcher implements TextWatcher {
    final TechnicianSearchActivity activity;
    final CustomEdittext searchInput;

    TechnicianSearchTextWatcher(TechnicianSearchActivity activity, CustomEdittext customEdittext) {
        this.activity = activity;
        this.searchInput = customEdittext;
    }

    /**
     * Only afterTextChanged acts; this callback and beforeTextChanged are empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.searchInput.getText().toString().length() == 0) {
            this.activity.cancelButton.setText("取消");
        } else {
            this.activity.cancelButton.setText("搜索");
        }
    }
}
