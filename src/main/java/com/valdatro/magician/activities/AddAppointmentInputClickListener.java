/*
 * Hides the soft keyboard for whatever view has focus, then shows the activity's techPicker popup
 * at the bottom centre of the main layout. The popup is created only on the first click, from
 * preOrder.getArrialTime() at that moment, and is stored on the activity so later clicks reuse the
 * same instance.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.TimePickerPopup;

class AddAppointmentInputClickListener implements View.OnClickListener {

	final AddAppointmentNewActivity activity;

	AddAppointmentInputClickListener(AddAppointmentNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any failure while hiding the keyboard is swallowed so the picker still opens.
		try {
			InputMethodManager im = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// Both null checks are needed because with no focused view, or one not yet attached,
			// there is no window token to hide from.
			if (im.isActive()) {
				if (activity.getCurrentFocus() != null) {
					if (activity.getCurrentFocus().getWindowToken() != null) {
						im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		} catch (Exception ex) {
		}

		activity.lastCheckType = 0;
		if (activity.techPicker == null) {
			activity.techPicker = new TimePickerPopup(activity, activity.techTypeListener, activity.preOrder.getArrialTime());
		}
		activity.techPicker.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
