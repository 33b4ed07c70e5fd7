/*
 * Dialog button listener for the bind-card screen: the positive button calls bindRoomAndLcard(1)
 * on the activity, and the negative button deliberately does nothing at all.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.DialogButtonListener;

class BindCardCallback implements DialogButtonListener {
    final BindCardActivity.BindCardHandler holder;
    final BindCardActivity activity;

    BindCardCallback(BindCardActivity.BindCardHandler holder, BindCardActivity activity) {
        this.holder = holder;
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
