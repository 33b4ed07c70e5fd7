/*
 * Retry callback for the function room screen. With a network connection it always reloads the
 * rooms with both flags true. It refetches room types and floors only when their lists are empty,
 * so already loaded filters are not fetched again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class FunctionRoomReloadListener implements ReloadCallback {
    final FunctionRoomActivity functionRoomActivity;

    FunctionRoomReloadListener(FunctionRoomActivity functionRoomActivity) {
        this.functionRoomActivity = functionRoomActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            functionRoomActivity.loadRooms(true, true);
            if (functionRoomActivity.roomTypes.size() == 0) {
                functionRoomActivity.loadRoomTypes();
            }
            if (functionRoomActivity.floors.size() == 0) {
                functionRoomActivity.loadFloors();
            }
        }
    }
}
