/*
 * Reacts to the date-time picker on the appointment screen by writing the picked value into the
 * activity's pre-order and echoing it on the tech views, with the activity's lastCheckType
 * choosing which field is set. Setting the start time or the duration also recomputes the end time
 * as start plus duration in minutes, so the three values stay consistent.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.Date;

class AddAppointmentTechTimeListener implements TimeSelectCallback {
    final AddAppointmentNewActivity activity;

    AddAppointmentTechTimeListener(AddAppointmentNewActivity addAppointmentNewActivity) {
        activity = addAppointmentNewActivity;
    }

    @Override
    public void handleTimeStringAndDate(String result, Date date) {
        // 0 sets the arrival time, 1 the start time and 2 the duration in minutes. Any other value
        // changes nothing.
        switch (activity.lastCheckType)
        {
            case 0:
                // The picker gives a time without seconds, so ":00" is added before storing. The
                // end time below is stored without seconds.
                activity.preOrder.setArrialTime(result + ":00");
                activity.views.techViews.arrivalText.setText(DateUtils.formatIsToday(result));
                break;
            case 1:
                activity.preOrder.setPreStartTime(result + ":00");
                activity.views.techViews.preStartText.setText(DateUtils.formatIsToday(result));

                Date cal_perstart = DateUtils.getDate(result + ":00");
                int tempPrecounttime = activity.preOrder
                        .getPreCountTime();
                // A duration of 0 means none was picked yet, so the user's default pre-order
                // length is used instead.
                if (tempPrecounttime == 0) {
                    tempPrecounttime = MagicianUserInfo
                            .getInstance(AppLoader.getInstance())
                            .getPreOrderTime();
                }
                // The end time is the start plus the minutes in milliseconds, e.g. start 10:30
                // with 60 minutes gives 10:30 + 3,600,000 ms = 11:30.
                long time = cal_perstart.getTime() + tempPrecounttime
                        * 60 * 1000;
                String strFormat_pstime = DateUtils.getFormatString(
                        time, "yyyy-MM-dd HH:mm");
                activity.preOrder.setPreEndTime(strFormat_pstime);
                activity.views.techViews.endTimeText
                        .setText(DateUtils
                                .formatIsToday(strFormat_pstime));
                break;
            case 2:
                // Here result is a count of minutes, so it must parse as an integer or parseInt
                // throws.
                activity.preOrder.setPreCountTime(Integer.parseInt(result));
                activity.views.techViews.preCountText.setText(result + "分钟");
                // The end is measured from the start time already stored in the pre-order.
                Date cal_pestart = DateUtils.getDate(activity.preOrder
                        .getPreStartTime());
                long perTime = cal_pestart.getTime() + Integer.parseInt(result)
                        * 60 * 1000;
                String strFormat_petime = DateUtils.getFormatString(
                        perTime, "yyyy-MM-dd HH:mm");
                activity.preOrder.setPreEndTime(strFormat_petime);
                activity.views.techViews.endTimeText
                        .setText(DateUtils
                                .formatIsToday(strFormat_petime));
                break;
        }
    }

    @Override
    public void handleCancle() {
    }
}
