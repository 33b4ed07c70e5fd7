/*
 * Applies a zone filter choice to the room list and then reloads the rooms, passing true for both
 * flags.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class SelectRoomZoneCallback implements ItemSelectListener {

	final SelectRoomActivity activity;

	SelectRoomZoneCallback(SelectRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectItem(Object item, int index) {
		ZoneFilterBean zoneFilter = (ZoneFilterBean) item;
		// Index 0 sets floorId and index 1 sets roomStateId; any other index changes no filter but
		// still triggers the reload.
		if (index == 0) {
			activity.floorId = zoneFilter.getId();
		} else if (index == 1) {
			activity.roomStateId = zoneFilter.getId();
		}
		activity.loadRooms(true, true);
	}
}
