/*
 * Keeps the search button's label in step with the search field after every edit, writing to the
 * activity's searchActionView; the focus listener writes the same button, so whichever runs last
 * decides the label.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.widget.CustomEdittext;

/**
 * 文本监听模型
 */
class CurstomQuerySearchTextWatcher implements TextWatcher{

    final CurstomQuerySearchNewActivity activity;
    final CustomEdittext edittext;

    CurstomQuerySearchTextWatcher(CurstomQuerySearchNewActivity activity, CustomEdittext edittext) {
        this.activity = activity;
        this.edittext = edittext;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s: empty text shows 取消, and any other text shows 搜索.
        if (edittext.getText().toString().length() == 0) {
            activity.searchActionView.setText("取消");
        } else {
            activity.searchActionView.setText("搜索");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
