/*
 * Applies a picked time to the appointment-modify screen. The activity's timeTarget tells a begin
 * pick (1) from an end pick (any other value). A begin pick fills in a default end time when the
 * end field is empty. It then hands the end time to myPickerPopup through setSpecTime.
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

class AppointmentTimeListener implements TimeSelectCallback {
    final AppointmentModifyActivity activity;

    AppointmentTimeListener(AppointmentModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        if (activity.timeTarget == 1) {
            activity.beginTime = date;
            activity.mBeginTimeEd.setText(activity.timeFormat.format(date));

            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                if (TextUtils.isEmpty(activity.mEndTimeEd.getText())) {
                    // The default end is the begin time plus the user's preMaxTime minutes,
                    // computed as text and then reparsed. For example, 120 minutes adds 7,200,000
                    // ms. If the end field already has text, endTime keeps its earlier value.
                    activity.endTime = sdf.parse(DateUtils.computeAddtime(DateUtils.getFormatTime(activity.beginTime, "yyyy-MM-dd HH:mm:ss"),
                            MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreMaxTime() * 60 * 1000));
                    activity.mEndTimeEd.setText(DateUtils.getFormatTime(activity.endTime, "MM/dd HH:mm"));
                }

                // This runs on every begin pick, not only when a default end was just computed.
                activity.myPickerPopup.setSpecTime(activity.endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // End picks just store and show the date, with no check against beginTime here.
            activity.endTime = date;
            activity.mEndTimeEd.setText(activity.timeFormat.format(date));
        }
    }

    @Override
    public void handleCancle() {
    }
}
