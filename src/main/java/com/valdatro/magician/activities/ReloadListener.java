/*
 * Reload action for the room status screen that runs a network check, with a toast on failure,
 * then reloads room statistics and the room list.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ReloadListener implements ReloadCallback {
    final RoomDynamicStateActivity activity;

    ReloadListener(RoomDynamicStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {

        if (NetworkUtils.checkNetworkWithToast()) {//有网络
            activity.loadRoomStatistics();
            activity.loadRooms(true,true);

            // Room types and floors are fetched only while their lists are empty, so a reload does
            // not fetch them again once loaded.
            if (activity.roomTypes.size() == 0) {
                activity.loadRoomTypes();
            }
            if (activity.floors.size() == 0) {
                activity.loadFloors();
            }
        }
    }
}
