/*
 * Keeps the search screen's button label in step with focus on the search box: it reads 搜索 while
 * the box has focus and holds text, and 取消 otherwise.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class TechnicianSearchFocusListener implements View.OnFocusChangeListener {
    final TechnicianSearchActivity activity;
    final CustomEdittext searchInput;

    TechnicianSearchFocusListener(TechnicianSearchActivity activity, CustomEdittext customEdittext) {
        this.activity = activity;
        this.searchInput = customEdittext;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.cancelButton.setText("搜索");
            // While the box has focus, the button is made unfocusable, so it cannot take focus
            // itself.
            this.activity.cancelButton.setFocusable(false);
            this.activity.cancelButton.setFocusableInTouchMode(false);
            // An empty box turns the label straight back to 取消.
            if (this.searchInput.getText().toString().length() == 0) {
                this.activity.cancelButton.setText("取消");
                return;
            }
            return;
        }
        this.activity.cancelButton.setText("取消");
    }
}
