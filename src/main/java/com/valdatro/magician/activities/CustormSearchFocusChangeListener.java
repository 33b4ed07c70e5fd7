/*
 * Switches the search screen's action button between "search" (搜索) and "cancel" (取消) as the search
 * field gains or loses focus.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class CustormSearchFocusChangeListener implements View.OnFocusChangeListener {
    final CustormSearchActivity activity; final CustomEdittext editText;
    CustormSearchFocusChangeListener(CustormSearchActivity activity, CustomEdittext editText) { this.activity = activity; this.editText = editText; }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.actionButton.setText("搜索");
            // The button is made non-focusable, so it can't take focus away from the field.
            activity.actionButton.setFocusable(false);
            activity.actionButton.setFocusableInTouchMode(false);

            // An empty field gives nothing to search, so the button reads cancel even while the
            // field is focused.
            if (editText.getText().toString().length() == 0) {
                activity.actionButton.setText("取消");
            }
        } else {
            activity.actionButton.setText("取消");
        }
    }
}
