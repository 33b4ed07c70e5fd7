/*
 * Item tap listener for room consumption details. It only dismisses the activity's popup when one
 * exists and ignores which row was tapped.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

class RoomConsumptionItemClickListener implements AdapterView.OnItemClickListener {
	final RoomConsumptionDetailsActivity activity;

	RoomConsumptionItemClickListener(RoomConsumptionDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dissmiss();
		}
	}

}
