package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class TechnicianSearchFocusListener implements View.OnFocusChangeListener {
    final TechnicianSearchActivity outer;
    final CustomEdittext searchInput;

    TechnicianSearchFocusListener(TechnicianSearchActivity activity, CustomEdittext customEdittext) {
        this.outer = activity;
        this.searchInput = customEdittext;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows "搜索" only when the input already has text, otherwise "取消"; losing
        // focus always shows "取消".
        if (hasFocus) {
            this.outer.cancelButton.setText("搜索");
            // The button is made non-focusable so tapping it does not take focus away from the
            // search input.
            this.outer.cancelButton.setFocusable(false);
            this.outer.cancelButton.setFocusableInTouchMode(false);
            if (this.searchInput.getText().toString().length() == 0) {
                this.outer.cancelButton.setText("取消");
                return;
            }
            return;
        }
        this.outer.cancelButton.setText("取消");
    }
}
