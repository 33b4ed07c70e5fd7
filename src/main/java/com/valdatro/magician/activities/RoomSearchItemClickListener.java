/*
 * Routes a tap in the room search list according to the activity's roomType. Types 1 to 5 each
 * open a different screen with the room number in the room_no extra and with the clear-top and
 * single-top flags set. Any other type sends the room number back to the caller with result code
 * 600 and finishes. Rooms in status 5 are handled differently: type 1 requests their pre-info
 * instead of opening the order detail, and type 2 shows a notice instead of the room-change
 * screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.utils.AppLog;

class RoomSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final RoomSearchActivity roomSearchActivity;

	RoomSearchItemClickListener(RoomSearchActivity roomSearchActivity) {
		this.roomSearchActivity = roomSearchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored on the activity before any branch, so the activity keeps the tapped row whichever
		// path follows.
		roomSearchActivity.selectedPosition = position;
		AppLog.d("----------------------------type----------" + roomSearchActivity.roomType);
		Intent intent;
		if (roomSearchActivity.roomType == 1) {
			// A room in status 5 first fetches its reservation, whose dialog opens the order detail.
			if (((RoomBean) roomSearchActivity.roomAdapter.getItem(position)).getRoom_status() == 5) {
				// Only the room id is passed on. No screen is started here, and what follows
				// depends on the activity's handling of the pre-info reply.
				roomSearchActivity.requestRoomPreInfo(((RoomBean) roomSearchActivity.roomAdapter.getItem((int) id))
						.getRoom_id());
			} else {
				intent = new Intent(roomSearchActivity, OrderDetailActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// A null item only skips the extra; the order detail screen still opens, without
				// room_no.
				if ((RoomBean) roomSearchActivity.roomAdapter.getItem((int) id) != null) {
					intent.putExtra("room_no",
							((RoomBean) roomSearchActivity.roomAdapter.getItem((int) id)).getRoom_no());
				}
				roomSearchActivity.startActivity(intent);
			}
		} else if (roomSearchActivity.roomType == 2) {
			if (((RoomBean) roomSearchActivity.roomAdapter.getItem((int) id)).getRoom_status() == 5) {
				// The refusal text starts with the room number, so room 208 gives "208" followed
				// by the fixed notice. No screen is opened in this case.
				String message = ((RoomBean) roomSearchActivity.roomAdapter.getItem((int) id)).getRoom_no()
						+ "房间当前处于【留房】状态,不能被更换,请重新选择房间";
				roomSearchActivity.showNoticeDialog(message);
			} else {
				RoomBean roomStateBean = (RoomBean) roomSearchActivity.roomAdapter.getItem((int) id);
				intent = new Intent(roomSearchActivity, ChangeRoomInClockRoomManagerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// With a null item the change-room screen still starts, just without a room_no
				// extra; types 3 to 5 below follow the same rule.
				if (roomStateBean != null) {
					intent.putExtra("room_no", roomStateBean.getRoom_no());
				}
				roomSearchActivity.startActivity(intent);
			}
		} else if (roomSearchActivity.roomType == 3) {
			RoomBean roomStateBean = (RoomBean) roomSearchActivity.roomAdapter.getItem((int) id);
			intent = new Intent(roomSearchActivity, ChangeProjInClockRoomManagerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (roomStateBean != null) {
				intent.putExtra("room_no", roomStateBean.getRoom_no());
			}

			roomSearchActivity.startActivity(intent);
		} else if (roomSearchActivity.roomType == 4) {
			RoomBean roomStateBean = (RoomBean) roomSearchActivity.roomAdapter.getItem((int) id);
			intent = new Intent(roomSearchActivity, ChangeTechClockRoomManagerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (roomStateBean != null) {
				intent.putExtra("room_no", roomStateBean.getRoom_no());
			}
			roomSearchActivity.startActivity(intent);
		} else if (roomSearchActivity.roomType == 5) {
			RoomBean roomStateBean = (RoomBean) roomSearchActivity.roomAdapter.getItem((int) id);
			intent = new Intent(roomSearchActivity, SelfCallActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (roomStateBean != null) {
				intent.putExtra("room_no", roomStateBean.getRoom_no());
			}
			roomSearchActivity.startActivity(intent);
		} else {
			// This intent is never started. It only carries room_no back through setResult with
			// code 600, and finish delivers it to the activity that started this search for a
			// result.
			RoomBean roomStateBean = (RoomBean) roomSearchActivity.roomAdapter.getItem((int) id);
			intent = new Intent(roomSearchActivity, ChangeRoomStateActivity.class);
			intent.putExtra("room_no", roomStateBean.getRoom_no());
			roomSearchActivity.setResult(600, intent);
			roomSearchActivity.finish();
		}
	}
}
