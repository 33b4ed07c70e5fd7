/*
 * Reload callback for the room-state screen. When the network check passes, it resets refresh
 * state and refetches room states, then room types and floors only if those lists are still empty.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ChangeRoomStateReloadListener implements ReloadCallback {
	final ChangeRoomStateActivity activity;

	ChangeRoomStateReloadListener(ChangeRoomStateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void reload() {
		if (NetworkUtils.checkNetworkWithToast()) {
			activity.onDataRefreshed();

			// 重新获取网络数据
			activity.loadRoomStates(true, true);
			// After a first load has filled both lists, a reload refetches room states alone.
			if (activity.roomTypes.size() == 0) {
				activity.loadRoomTypes();
			}
			if (activity.floors.size() == 0) {
				activity.loadFloors();
			}
		}
	}

}
