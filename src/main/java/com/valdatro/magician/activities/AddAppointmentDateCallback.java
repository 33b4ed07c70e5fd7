/*
 * Applies a picked time to AddAppointmentActivity: timeTarget 0 sets beginTime and its field, and
 * any other value sets endTime and its field. Picking a begin time while the end field is empty
 * fills the end from the user's getPreMaxTime, then hands endTime to timePicker.setSpecTime.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AddAppointmentDateCallback implements com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback {
    final AddAppointmentActivity activity;

    AddAppointmentDateCallback(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTimeStringAndDate(String time, Date dateTime) {
        if (activity.timeTarget == 0) {
            activity.beginTime = dateTime;
            activity.mBeginTimeEd.setText(activity.dateFormat.format(dateTime));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                if (TextUtils.isEmpty(activity.mEndTimeEd.getText())) {
                    String before = DateUtils.getFormatTime(activity.beginTime, "yyyy-MM-dd HH:mm:ss");
                    // getPreMaxTime is multiplied by 60 * 1000 before being added, so it is read
                    // as minutes: 90 becomes 5 400 000 ms, and a begin of 10:00 gives an end of
                    // 11:30.
                    activity.endTime = dateFormat.parse(DateUtils.computeAddtime(before,
                            MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreMaxTime() * 60 * 1000));
                    activity.mEndTimeEd.setText(DateUtils.getFormatTime(activity.endTime, "MM/dd HH:mm"));
                }
                activity.timePicker.setSpecTime(activity.endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            activity.endTime = dateTime;
            activity.mEndTimeEd.setText(activity.dateFormat.format(dateTime));
        }
    }

    @Override
    public void handleCancle() {

    }
}
