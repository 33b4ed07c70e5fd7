/*
 * Receives the date chosen in the modify-appointment time picker and stores it as the begin or end
 * time, as selected by activity.timeTarget. Picking a begin time while the end field is empty also
 * fills in an end time: the begin time plus the user's pre-order maximum time.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AppointmentTimePickedCallback implements TimeSelectCallback {

    final AppointmentModifyActivity activity;

    AppointmentTimePickedCallback(AppointmentModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        // A timeTarget of 1 sets the begin time; any other value sets the end time.
        if (activity.timeTarget == 1) {
            activity.beginTime = date;
            activity.mBeginTimeEd.setText(activity.timeFormat.format(date));
            SimpleDateFormat formats = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");

            try {
                if (TextUtils
                        .isEmpty(activity.mEndTimeEd.getText())) {
                    // getPreMaxTime is multiplied by 60 * 1000, so it is taken as minutes turned
                    // into milliseconds: 90 adds 5,400,000 ms, so a begin of 10:00 gives an end of
                    // 11:30. The sum is parsed with the minute-precision pattern.
                    activity.endTime = formats.parse(DateUtils
                            .computeAddtime(DateUtils.getFormatTime(
                                    activity.beginTime,
                                    "yyyy-MM-dd HH:mm:ss"),
                                    MagicianUserInfo.getInstance(AppLoader.getInstance())
                                            .getPreMaxTime()
                                            * 60 * 1000));
                    activity.mEndTimeEd.setText(DateUtils
                            .getFormatTime(activity.endTime,
                                    "MM/dd HH:mm"));
                }
                // This also runs when the end field already had text, and then passes the endTime
                // held from before.
                activity.myPickerPopup.setSpecTime(activity.endTime);
            } catch (ParseException e) {
                // If parsing fails, endTime keeps its old value and setSpecTime is skipped.
                e.printStackTrace();
            }
        } else {
            activity.endTime = date;
            activity.mEndTimeEd.setText(activity.timeFormat.format(date));
        }
    }

    /**
     * Cancelling the picker leaves both times unchanged.
     */
    @Override
    public void handleCancle() {

    }

}
