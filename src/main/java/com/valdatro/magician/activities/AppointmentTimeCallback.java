/*
 * Receives the time picked in the date picker and stores it on NewVerrifyAppointmentActivity. The
 * activity's pickerTarget field decides where it goes: 0 sets the arrival time, 1 the effective
 * time, each as text, as a Date and as the shown label.
 */
package com.valdatro.magician.activities;

import java.util.Date;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;

class AppointmentTimeCallback implements TimeSelectCallback
{
    AppointmentTimeCallback(NewVerrifyAppointmentActivity activity)
    {
        this.activity = activity;
    }

    final NewVerrifyAppointmentActivity activity;

    @Override
    public void handleTimeStringAndDate(String timeString, Date date)
    {
        // Any pickerTarget other than 0 or 1 leaves the activity unchanged.
        switch (activity.pickerTarget)
        {
        case 0:
            activity.arriveTimeText = timeString;
            activity.arriveDate = date;
            activity.arriveTimeView.setText(timeString);
            break;
        case 1:
            activity.effectiveTimeText = timeString;
            activity.effectiveDate = date;
            activity.effectiveTimeView.setText(timeString);
            break;
        }
    }

    @Override
    public void handleCancle()
    {
    }
}
