/*
 * Focus handler for the query field that sets the label of the activity's searchActionView: it
 * reads 搜索 when the field gains focus holding text, and 取消 when the field gains focus empty or
 * loses focus.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

/**
 * 焦点改变的监听类
 */
class CurstomQuerySearchFocusChangeListener implements View.OnFocusChangeListener{

    final CurstomQuerySearchNewActivity activity;
    final CustomEdittext edittext;

    CurstomQuerySearchFocusChangeListener(CurstomQuerySearchNewActivity activity, CustomEdittext edittext) {
        this.activity = activity;
        this.edittext = edittext;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchActionView.setText("搜索");
            // The action view is made non-focusable so it cannot pull focus away from the field.
            activity.searchActionView.setFocusable(false);
            activity.searchActionView.setFocusableInTouchMode(false);
            // Checked after the default label is set, so an empty field replaces 搜索 with 取消.
            if (edittext.getText().toString().length() == 0) {
                activity.searchActionView.setText("取消");
            }
        } else {
            activity.searchActionView.setText("取消");
        }
    }
}
