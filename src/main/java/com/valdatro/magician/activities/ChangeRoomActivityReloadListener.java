/*
 * Retry callback for the change-room screen. It does nothing when the network check fails, and
 * that check shows its own toast. Otherwise it looks up the typed key in roomInfoMap: an unknown
 * key runs search() first, while a known key goes straight to changeRoom(0).
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ChangeRoomActivityReloadListener implements ReloadCallback {
    final ChangeRoomActivity changeRoomActivity;

    ChangeRoomActivityReloadListener(ChangeRoomActivity changeRoomActivity) {
        this.changeRoomActivity = changeRoomActivity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        if (changeRoomActivity.roomInfoMap.get(changeRoomActivity.keyNoEdit.getText().toString()) == null) {
            changeRoomActivity.search();
        } else {
            changeRoomActivity.changeRoom(0);
        }
    }
}
