/*
 * Serves as the AuthDialogListener for the rotation choice on the appointment detail screen. It
 * maps the dialog's two operation buttons onto requestCancel calls on the activity, so the meaning
 * of each code lives in requestCancel. The stored ResultHandler parent is never read by any method
 * here.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.AuthDialogListener;

class AppointmentDetailRotationOperationListener implements AuthDialogListener {
    final AppointmentDetailActivity.ResultHandler parent;
    final AppointmentDetailActivity activity;

    AppointmentDetailRotationOperationListener(AppointmentDetailActivity.ResultHandler resultHandler, AppointmentDetailActivity appointmentDetailActivity) {
        parent = resultHandler;
        activity = appointmentDetailActivity;
    }

    /**
     * Operation 1 cancels with code 1 and operation 2 with code 4. Cancel and item clicks do
     * nothing.
     */
    @Override
    public void clickOperation1() {
        activity.requestCancel(1);
    }

    @Override
    public void clickOperation2() {
        activity.requestCancel(4);
    }

    @Override
    public void clickCancel() {

    }

    @Override
    public void clickItem(int position) {
    }

    @Override
    public void clickItem(Object obj) {
    }
}
