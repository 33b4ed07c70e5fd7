/*
 * Submit callback that sends the list captured at construction, a reason id and the activity's
 * roomType to ChangePositionStateActivity.RequestChangeBedState.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.callbacks.SubmitCallback;

import java.util.ArrayList;

class ChangePositionSubmitListener implements SubmitCallback{

	final ChangePositionStateActivity activity;
	final ArrayList list;
	
	ChangePositionSubmitListener(ChangePositionStateActivity activity,
			ArrayList list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void handleSubmit(String text, Object obj) {
		// With no selected object the reason id stays 0. Otherwise obj must be a feeobj, or the
		// cast throws ClassCastException.
		int reason_id = 0;
		if(obj!=null){
			reason_id = ((feeobj)obj).getValue();
		}

		activity.RequestChangeBedState(list,  reason_id,activity.roomType);
		
	}

	@Override
	public void handleCancel() {
		
	}

}
