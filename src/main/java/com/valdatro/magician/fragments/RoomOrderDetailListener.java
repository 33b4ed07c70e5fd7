/*
 * Opens the consumption details screen for the room currently selected in RoomOrderFragment once
 * the dialog button is pressed. The selected room's fields are copied one by one into a new
 * QueryRoomBean, which travels in the intent under roomBean.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.magician.activities.RoomConsumptionDetailsActivity;
import com.valdatro.magician.bean.QueryRoomBean;

class RoomOrderDetailListener implements DialogInterface.OnClickListener{
	RoomOrderFragment owner;
	
	RoomOrderDetailListener(RoomOrderFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the new screen starts.
		dialog.dismiss();
		Intent intent = new Intent(owner.getContext(),
			RoomConsumptionDetailsActivity.class);
		// Nine fields are copied into a fresh bean rather than passing the list element itself;
		// selectedRoomIndex must be a valid index into rooms or each get throws.
		QueryRoomBean queryRoomBean = new QueryRoomBean();
		queryRoomBean.setIs_function(owner.rooms.get(owner.selectedRoomIndex).getIs_function());
		queryRoomBean.setRoom_contain_people(owner.rooms.get(owner.selectedRoomIndex).getRoom_contain_people());
		queryRoomBean.setRoom_id(owner.rooms.get(owner.selectedRoomIndex).getRoom_id());
		queryRoomBean.setRoom_lavecontain_people(owner.rooms.get(owner.selectedRoomIndex).getRoom_lavecontain_people());
		queryRoomBean.setRoom_no(owner.rooms.get(owner.selectedRoomIndex).getRoom_no());
		queryRoomBean.setRoom_status(owner.rooms.get(owner.selectedRoomIndex).getRoom_status());
		queryRoomBean.setRoom_type_name(owner.rooms.get(owner.selectedRoomIndex).getRoom_type_name());
		queryRoomBean.setServicetime(owner.rooms.get(owner.selectedRoomIndex).getServicetime());
		queryRoomBean.setSurplustime(owner.rooms.get(owner.selectedRoomIndex).getSurplustime());
		intent.putExtra("roomBean", queryRoomBean);
		owner.getContext().startActivity(intent);
	}
	
}
