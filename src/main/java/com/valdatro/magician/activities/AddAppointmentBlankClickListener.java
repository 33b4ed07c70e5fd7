/*
 * Hides the soft keyboard when the blank area is tapped, then reloads room types on the owning
 * AddAppointmentNewActivity.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AddAppointmentBlankClickListener implements View.OnClickListener {
    final AddAppointmentNewActivity activity;

    AddAppointmentBlankClickListener(AddAppointmentNewActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the keyboard step is caught here, so loadRoomTypes below runs on
        // every click.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide step runs only when the input method is active and a focused view has a
            // window token; otherwise it is skipped.
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
        activity.loadRoomTypes();
    }
}
