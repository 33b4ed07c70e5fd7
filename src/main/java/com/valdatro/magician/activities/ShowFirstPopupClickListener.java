/*
 * Click handler on the add-appointment screen that hides the soft keyboard and marks type 0 as the
 * last check. It then shows the person picker popup at the bottom of the main view, creating the
 * popup on first use.
 */
package com.valdatro.magician.activities;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.TimePickerPopup;

class ShowFirstPopupClickListener implements View.OnClickListener {
    final AddAppointmentNewActivity activity;
    ShowFirstPopupClickListener(AddAppointmentNewActivity activity) { this.activity = activity; }
    /**
     * Hiding the keyboard is best effort: any exception is swallowed, so the popup still opens.
     */
    @Override public void onClick(View view) { try { InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE); if (imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) { imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); } } catch (Exception exception) { }
        // Both popups report to the same techTypeListener, and lastCheckType tells that listener
        // which popup is answering.
        activity.lastCheckType = 0; if (activity.personPicker == null) { activity.personPicker = new TimePickerPopup(activity, activity.techTypeListener); } activity.personPicker.showAtLocation((View) activity.findViewById(R.id.main), Gravity.CENTER | Gravity.BOTTOM, 0, 0); }
}
