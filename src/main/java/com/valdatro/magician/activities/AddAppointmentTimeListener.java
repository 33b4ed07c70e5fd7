/*
 * Receives the time picker's chosen date and writes it into the appointment form, using the
 * screen's timeTarget to pick the begin or the end field. After a begin time is set and the end
 * field is still empty, it derives a default end time, then passes the current end time to the
 * picker through setSpecTime.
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

class AddAppointmentTimeListener implements TimeSelectCallback {
    final AddAppointmentActivity outer;

    AddAppointmentTimeListener(AddAppointmentActivity activity) {
        this.outer = activity;
    }

    @Override
    public void handleTimeStringAndDate(String time, Date date) {
        // A timeTarget of 0 means the begin field; any other value skips this block and sets the
        // end time instead.
        if (this.outer.timeTarget == 0) {
            this.outer.beginTime = date;
            this.outer.mBeginTimeEd.setText(this.outer.dateFormat.format(date));
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                // Without an end time, default it to the begin time plus the maximum appointment length
                if (TextUtils.isEmpty(this.outer.mEndTimeEd.getText())) {
                    // getPreMaxTime is multiplied by 60*1000, so a value of 90 becomes 5,400,000,
                    // which as milliseconds turns a 10:00 begin into an 11:30 end.
                    this.outer.endTime = dateFormat2.parse(DateUtils.computeAddtime(DateUtils.getFormatTime(this.outer.beginTime, "yyyy-MM-dd HH:mm:ss"), MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreMaxTime() * 60 * 1000));
                    this.outer.mEndTimeEd.setText(DateUtils.getFormatTime(this.outer.endTime, "MM/dd HH:mm"));
                }
                this.outer.timePicker.setSpecTime(this.outer.endTime);
                return;
            } catch (ParseException e) {
                // On a parse failure the end time stays as it was and setSpecTime is skipped.
                e.printStackTrace();
                return;
            }
        }
        this.outer.endTime = date;
        this.outer.mEndTimeEd.setText(this.outer.dateFormat.format(date));
    }

    @Override
    public void handleCancle() {
    }
}
