/*
 * Submit callback that asks the room search screen to change one room's state to the submitted
 * option.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.info.feeobj;

class RoomStateSubmitListener implements com.valdatro.magician.callbacks.SubmitCallback {
    final RoomSearchActivity activity;
    final RoomBean room;

    RoomStateSubmitListener(RoomSearchActivity activity, RoomBean room) {
        this.activity = activity;
        this.room = room;
    }

    @Override
    public void handleSubmit(String name, Object data) {
       // A null selection is sent as state 0; otherwise data must be a feeobj, whose value is the
       // state id.
       int selectId = data == null ? 0 : ((feeobj) data).getValue();
        activity.RequestChangeRoomState(room.getRoom_no(), selectId);
    }

    /**
     * Cancelling leaves the room unchanged.
     */
    @Override
    public void handleCancel() {

    }
}
