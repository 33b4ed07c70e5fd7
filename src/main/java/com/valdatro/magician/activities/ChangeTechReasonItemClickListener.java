/*
 * Reason-list click handler. It copies the clicked reason's name into the reason field and its id
 * and name into the activity's techChange, then closes the popup.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

class ChangeTechReasonItemClickListener implements AdapterView.OnItemClickListener{

	final ChangeTechClockRoomManagerActivity activity;
	
	ChangeTechReasonItemClickListener(
			ChangeTechClockRoomManagerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes reasonList directly, so the list shown in the popup must be in the same
		// order as reasonList.
		activity.reasonEt.setText(activity.reasonList.get(position).getReason_name());
		activity.techChange.setReason_id(activity.reasonList.get(position).getReason_id());
		activity.techChange.setReason_name(activity.reasonList.get(position).getReason_name());
		activity.popupWindow.dissmiss();
	}

}
