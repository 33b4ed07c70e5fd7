/*
 * Retries the room order grid from the error view. Without a connection it shows the no-network
 * toast; otherwise it re-requests the room list with the stored type, floor and status selections.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class RoomOrderReloadCallback implements ReloadCallback {
    final RoomOrderFragment owner;

    RoomOrderReloadCallback(RoomOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void reload() {
        if(!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
        } else {
            this.owner.requestRoomList(this.owner.selectedTypeId, this.owner.selectedFloorId, this.owner.selectedStatus);
        }

    }
}
