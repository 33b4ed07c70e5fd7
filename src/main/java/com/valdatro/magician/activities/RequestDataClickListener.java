/*
 * Dialog button handler that closes the dialog and, if the network check passes, reloads the
 * modify screen's data through requestData or requestData2, chosen by the activity's entryType.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.NetworkUtils;

class RequestDataClickListener implements DialogInterface.OnClickListener {
	final AppointmentModifyActivity.ActivityHandler handler;
	final AppointmentModifyActivity activity;
	RequestDataClickListener(AppointmentModifyActivity.ActivityHandler handler, AppointmentModifyActivity activity) {
		this.handler = handler;
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(NetworkUtils.checkNetworkWithToast()){
			if(activity.entryType == 0){
				activity.requestData(2, 1);
			}else{
				activity.requestData2(2, 1);
			}
		}
	}
}
