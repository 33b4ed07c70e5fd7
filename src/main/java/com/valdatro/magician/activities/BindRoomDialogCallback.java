/*
 * Dialog button handler for room binding: the positive button calls bindRoomAndLcard(1) on the
 * held activity, and the negative button does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.DialogButtonListener;

class BindRoomDialogCallback implements DialogButtonListener{

    final BindRoomActivity.BindRoomHandler outerHandler;
    final BindRoomActivity activity;

    BindRoomDialogCallback(BindRoomActivity.BindRoomHandler handler, BindRoomActivity activity) {
        this.outerHandler = handler;
        this.activity = activity;
    }

    @Override
    public void onPostBtnClick() {
        activity.bindRoomAndLcard(1);
    }

    @Override
    public void onNegitiveBtnClick() {

    }
}
