/*
 * Hides the soft keyboard and then shows the bottom time picker for the technician duration on the
 * add-appointment screen. It works through fields on AddAppointmentNewActivity: it sets
 * lastCheckType to 2 and reuses the activity's endTimePicker, creating it on the first click. The
 * picker reports back through the activity's shared techTypeListener.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.widget.TimePickerPopup;

class AddAppointmentTechDurationClickListener implements View.OnClickListener {
    final AddAppointmentNewActivity addAppointmentNewActivity;

    AddAppointmentTechDurationClickListener(AddAppointmentNewActivity addAppointmentNewActivity) {
        this.addAppointmentNewActivity = addAppointmentNewActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while hiding the keyboard is swallowed, so a failed keyboard lookup never
        // stops the picker from opening.
        try {
            InputMethodManager manager = (InputMethodManager) addAppointmentNewActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                // getCurrentFocus() can be null when no view has focus, and a detached view has no
                // window token; both cases skip hiding the keyboard.
                if (addAppointmentNewActivity.getCurrentFocus() != null && addAppointmentNewActivity.getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(addAppointmentNewActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
        // Value 2 records on the activity which picker was opened last; the same 2 is passed to
        // the popup when it is created.
        addAppointmentNewActivity.lastCheckType = 2;
        // The popup is built once and kept on the activity, so the pre-order time from
        // MagicianUserInfo is read only on the first click.
        if (addAppointmentNewActivity.endTimePicker == null) {
            addAppointmentNewActivity.endTimePicker = new TimePickerPopup(addAppointmentNewActivity, addAppointmentNewActivity.techTypeListener, 2,
                    MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime());
        }
        // Anchored to the activity's R.id.main view and placed bottom-centred with no offset.
        addAppointmentNewActivity.endTimePicker.showAtLocation((View) addAppointmentNewActivity.findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
