/*
 * Reload handler that, once the network check passes, reloads room statistics and rooms, and
 * fetches floors only when none are loaded.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * 重新加载点击事件
 */
class SelectRoomReloadListener implements ReloadCallback{

    final SelectRoomActivity activity;

    SelectRoomReloadListener(SelectRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadRoomStatistics();
            activity.loadRooms(true, true);
            // An empty floors list triggers loadFloors; a filled one is kept as it is.
            if (activity.floors.size() == 0)
                activity.loadFloors();
        }
    }
}
