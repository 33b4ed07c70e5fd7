/*
 * Opens the verification screen for a tapped appointment search row. It passes the search screen's
 * modify and delete permissions and that row's order id as extras.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppointmentSearchItemClickListener implements AdapterView.OnItemClickListener {
	final AppointmentSearchActivity activity;

	AppointmentSearchItemClickListener(AppointmentSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(activity,
				VerrifyAppointmentFromTechActivity.class);
		intent.putExtra("appointment_can_be_modified",
				activity.authority.isModify());
		intent.putExtra("isDelete", activity.authority.isDelete());
		// arg2 is the tapped row's position and is used directly as an index into activity.techs,
		// so the list and its rows must stay in step.
		intent.putExtra("ORDER_ID", activity.techs.get(arg2).getOrder_id());
		activity.startActivity(intent);
	}

}
