/*
 * Handles taps on the base screen's right-hand title text. When the text reads 取消 the screen
 * finishes; otherwise the registered callback runs, the soft keyboard is hidden and focus moves to
 * the text view, which takes it off the search box.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BaseActivityOkClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityOkClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.rightTextView.getText().equals("取消")) {
            this.activity.finish();
            this.activity.searchEditText.setEnabled(false);
            return;
        }
        if (this.activity.rightTvClickListener != null) {
            this.activity.rightTvClickListener.onclick();
        }
        try {
            // Any exception while hiding the keyboard is swallowed, so the focus steps below still
            // run.
            InputMethodManager manager = (InputMethodManager) this.activity.getSystemService("input_method");
            if (manager.isActive() && this.activity.getCurrentFocus() != null && this.activity.getCurrentFocus().getWindowToken() != null) {
                // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                manager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);
            }
        } catch (Exception e) {
        }
        this.activity.rightTextView.setFocusable(true);
        this.activity.rightTextView.setFocusableInTouchMode(true);
        this.activity.rightTextView.requestFocus();
    }
}
