/*
 * Receives the choice made in an authorization dialog on the appointment detail screen. Each of
 * the two operation buttons becomes a single requestCancel call on the activity with its own code.
 * The ResultHandler reference is stored, but none of the methods reads it.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.AuthDialogListener;

/**
 * Operation 1 cancels with 2 and operation 2 cancels with 3. Item clicks and cancel do nothing.
 */
class AppointmentDetailOffShiftOperationListener implements AuthDialogListener
{
    final AppointmentDetailActivity.ResultHandler detailListener;
    final AppointmentDetailActivity activity;

    AppointmentDetailOffShiftOperationListener(AppointmentDetailActivity.ResultHandler handler, AppointmentDetailActivity detailActivity)
    {
        detailListener = handler;
        activity = detailActivity;
    }

    @Override
    public void clickOperation1()
    {
        activity.requestCancel(2);
    }

    @Override
    public void clickOperation2()
    {
        activity.requestCancel(3);
    }

    @Override
    public void clickItem(Object obj)
    {
    }

    @Override
    public void clickItem(int position)
    {
    }

    @Override
    public void clickCancel()
    {
    }
}
