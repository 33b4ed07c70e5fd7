/*
 * Answers the choices of an auth dialog on the appointment detail screen by opening another
 * screen. The first operation opens the receptionist order screen and the second opens the hand
 * card distribution screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.AuthDialogListener;

class AppointmentDetailOperationListener implements AuthDialogListener {
    final AppointmentDetailActivity outer;

    AppointmentDetailOperationListener(AppointmentDetailActivity activity) {
        this.outer = activity;
    }

    @Override
    public void clickOperation1() {
        Intent intent = new Intent(this.outer, ReceptionistOrderActivity.class);
        this.outer.startActivity(intent);
    }

    @Override
    public void clickOperation2() {
        Intent intent = new Intent(this.outer, DistributeHandCardActivity.class);
        this.outer.startActivity(intent);
    }

    /**
     * Cancel and both item-click callbacks do nothing here.
     */
    @Override
    public void clickCancel() {
    }

    @Override
    public void clickItem(Object item) {
    }

    @Override
    public void clickItem(int position) {
    }
}
