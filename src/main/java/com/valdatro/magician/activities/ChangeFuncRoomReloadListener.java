/*
 * Retry action for the change-room screen: it stops when offline, otherwise it reloads the room or
 * repeats the room change.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ChangeFuncRoomReloadListener implements ReloadCallback {
    final ChangeFuncRoomActivity activity;

    ChangeFuncRoomReloadListener(ChangeFuncRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }

        // A null entry for the current room number means the room lookup never succeeded, so the
        // query is redone before any change.
        if (activity.roomInfoMap.get(activity.roomNo) == null) {
            activity.queryRoom();
        } else {
            activity.changeRoom(0);
        }
    }
}
