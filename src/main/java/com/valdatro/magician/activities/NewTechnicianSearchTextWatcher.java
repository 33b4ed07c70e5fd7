/*
 * Toggles the technician search button's label as the query changes. It shows '取消' while the box
 * is empty and '搜索' once it holds text.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.widget.CustomEdittext;

/**
 * 搜索框内容改变监听
 */
class NewTechnicianSearchTextWatcher implements TextWatcher {
    final NewTechnicianSearchActivity activity;
    final CustomEdittext editText;

    NewTechnicianSearchTextWatcher(NewTechnicianSearchActivity activity, CustomEdittext editText) {
        this.activity = activity;
        this.editText = editText;
    }

    /**
     * Only the final text matters, so the before and during hooks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads editText rather than the Editable argument, so this watcher has to be attached to
        // that same field.
        if (editText.getText().toString().length() == 0) {
            activity.cancelButton.setText("取消");
        } else {
            activity.cancelButton.setText("搜索");
        }
    }
}
