/*
 * Switches the search action label between 搜索 and 取消 as the search box gains or loses focus.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class SearchFocusListener implements View.OnFocusChangeListener {
    final AppointmentSearchActivity activity;
    final CustomEdittext searchEdit;

    SearchFocusListener(AppointmentSearchActivity activity, CustomEdittext searchEdit) {
        this.activity = activity;
        this.searchEdit = searchEdit;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On focus the action view is made non-focusable and reads 搜索 only when the box holds
        // text. An empty box, or a loss of focus, shows 取消.
        if(hasFocus){
            activity.searchActionView.setText("搜索");
            activity.searchActionView.setFocusable(false);
            activity.searchActionView.setFocusableInTouchMode(false);
            if (searchEdit.getText().toString().length() == 0) {
                activity.searchActionView.setText("取消");
            }
        }else{
            activity.searchActionView.setText("取消");
        }
    }
}
