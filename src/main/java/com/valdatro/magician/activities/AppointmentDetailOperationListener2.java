package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.AuthDialogListener;

/**
 * Operation 1 cancels with 2 and operation 2 cancels with 3. Item clicks and cancel do nothing.
 */
class AppointmentDetailOperationListener2 implements AuthDialogListener
{
    final AppointmentDetailActivity.ResultHandler detailListener;
    final AppointmentDetailActivity activity;

    AppointmentDetailOperationListener2(AppointmentDetailActivity.ResultHandler handler, AppointmentDetailActivity appointmentdetailactivity)
    {
        detailListener = handler;
        activity = appointmentdetailactivity;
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
