/*
 * Opens the pre-order time picker on the new-appointment screen. It hides the soft keyboard when
 * the input method is active and a focused view has a window token, sets lastCheckType to 2,
 * builds the TimePickerPopup on the first click and shows it at the bottom of the main layout.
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

class ShowPreOrderTimeClickListener implements View.OnClickListener {

    final AddAppointmentNewActivity activity;

    ShowPreOrderTimeClickListener(AddAppointmentNewActivity advAct) {
        activity = advAct;
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while hiding the keyboard is ignored, so the picker still opens.
        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 得到InputMethodManager的实例
            if (imm.isActive()) {
                // 如果开启
                if (activity.getCurrentFocus() != null
                        && activity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        } catch (Exception e) {
        }
        activity.lastCheckType = 2;
        // The popup is built once and reused. techTypeListener, the argument 2 and the pre-order
        // time read on the first click stay fixed for later shows.
        if (activity.countPicker == null) {
            activity.countPicker = new TimePickerPopup(activity,
                    activity.techTypeListener, 2, MagicianUserInfo.getInstance(AppLoader.getInstance())
                    .getPreOrderTime());
        }
        // Anchored to the R.id.main view, at bottom center with no offset.
        activity.countPicker.showAtLocation(
                (View) activity.findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
