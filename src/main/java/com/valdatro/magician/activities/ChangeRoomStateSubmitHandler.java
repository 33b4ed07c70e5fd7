/*
 * Submit callback that asks ChangeRoomStateActivity to change the state of the room held in the
 * RoomBean.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.callbacks.SubmitCallback;
import com.valdatro.magician.info.feeobj;

class ChangeRoomStateSubmitHandler implements SubmitCallback {
    private final ChangeRoomStateActivity activity;
    private final RoomBean bean;

    ChangeRoomStateSubmitHandler(ChangeRoomStateActivity activity, RoomBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void handleSubmit(String data, Object extra) {
        // A null extra selects index 0; otherwise extra must be a feeobj and its value is used, so
        // a feeobj with value 3 sends 3.
        int selectedIndex = extra == null ? 0 : ((feeobj) extra).getValue();
        activity.RequestChangeRoomState(bean.getRoom_no(), selectedIndex);
    }

    /**
     * Cancelling sends no request.
     */
    public void handleCancel() {
    }
}
