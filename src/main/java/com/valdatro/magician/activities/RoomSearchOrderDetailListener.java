/*
 * Dialog button handler that closes the dialog and opens OrderDetailActivity for the room at the
 * activity's selectedPosition.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.magician.bean.RoomBean;

class RoomSearchOrderDetailListener implements android.content.DialogInterface.OnClickListener{

	final RoomSearchActivity activity;
	
	RoomSearchOrderDetailListener(RoomSearchActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an OrderDetailActivity already in the task and clears
		// what lies above it, instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// If the adapter returns null for that position, the detail screen still starts, but
		// without a room_no extra.
		if((RoomBean)activity.roomAdapter.getItem(activity.selectedPosition)!=null){
			intent.putExtra("room_no", ((RoomBean)activity.roomAdapter.getItem(activity.selectedPosition)).getRoom_no());
		}
		activity.startActivity(intent);
	}

}
