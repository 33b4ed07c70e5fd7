/*
 * Click handler on the appointment screen that hides the soft keyboard and then shows a picker
 * popup at the bottom centre of the main layout. The screen keeps a single popup and reuses it.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.TimePickerPopup;

class KeyboardHidePopupClickListener implements View.OnClickListener {
    final AddAppointmentNewActivity activity;

    KeyboardHidePopupClickListener(AddAppointmentNewActivity addAppointmentNewActivity) {
        activity = addAppointmentNewActivity;
    }
    @Override
    public void onClick(View view){
        // Any failure while hiding the keyboard is swallowed, so the popup still opens.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
        activity.lastCheckType = 3;
        // The popup is built on the first click, with the room time listener and mode 1. It is
        // stored on the screen so that later clicks show the same instance.
        if (activity.roomPicker == null) {
            activity.roomPicker = new TimePickerPopup(activity,
                    activity.roomTimeListener, 1);
        }
        activity.roomPicker.showAtLocation(
                (View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}
