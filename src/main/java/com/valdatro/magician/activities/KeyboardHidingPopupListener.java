/*
 * Click handler that hides the soft keyboard and then shows a time picker popup at the bottom
 * centre of the activity's main view. It writes the activity's shared state: lastCheckType becomes
 * 1, and timePicker is created on the first click and reused after that.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.TimePickerPopup;

/**
 * 点击时隐藏键盘，再弹出选择框
 *
 */
class KeyboardHidingPopupListener implements View.OnClickListener{
	final AddAppointmentNewActivity activity;
	KeyboardHidingPopupListener(AddAppointmentNewActivity activity){
		this.activity = activity;
	};
	
	@Override
	public void onClick(View v) {
		// Any failure while hiding the keyboard is swallowed, so the popup still opens.
		try{
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()&&activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {  
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
			}
		}catch(Exception e){
		}
		activity.lastCheckType=1;
		if(activity.timePicker==null)
			activity.timePicker=new TimePickerPopup(activity,activity.techTypeListener);
		activity.timePicker.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
