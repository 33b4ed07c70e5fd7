/*
 * Switches the cancel button's label with the focus of the technician search field: 搜索 (search)
 * while the field is focused and has text, and 取消 (cancel) otherwise.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class NewTechnicianSearchFocusListener implements View.OnFocusChangeListener {

    final NewTechnicianSearchActivity activity;

    final CustomEdittext searchEdit;

    NewTechnicianSearchFocusListener(NewTechnicianSearchActivity activity, CustomEdittext searchEdit) {
        this.activity = activity;
        this.searchEdit = searchEdit;
    }

    @Override
    public void onFocusChange(View arg0, boolean hasFocus) {
        if (hasFocus) {
            activity.cancelButton.setText("搜索");
            // The button is made unable to take focus, both by key and by touch.
            activity.cancelButton.setFocusable(false);
            activity.cancelButton.setFocusableInTouchMode(false);
            // A focused but empty field reverts the label set just above back to 取消.
            if (searchEdit.getText().toString().length() == 0) {
                activity.cancelButton.setText("取消");
            }
        } else {
            activity.cancelButton.setText("取消");
        }
    }
}
