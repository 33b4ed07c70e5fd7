/*
 * Receives values chosen in the picker on the change-technician-appointment screen. It writes each
 * value both to a label on the screen and to the activity's pending change record. The activity's
 * pickerType decides which field the value belongs to.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;

import java.util.Date;

class ChangeTechTimeCallback implements TimeSelectCallback {
    final ChangeTechAppointmentActivity activity;

    ChangeTechTimeCallback(ChangeTechAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleCancle() {

    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        // pickerType 0 sets the arrival time, 1 sets the start time and 3 sets the stay in
        // minutes. Any other value is ignored, and so is a cancel.
        switch (activity.pickerType) {
            case 0:
                String clientTime = DateUtils.formatIsToday(timeString);
                activity.clientArrivalTv.setText(clientTime);
                activity.preChangeInfo.setArrive_time(timeString);
                break;
            case 1:
                String beginTime = DateUtils.formatIsToday(timeString);
                activity.startTimeTv.setText(beginTime);
                activity.preChangeInfo.setBegin_time(timeString);

                // Changing the start time also moves the end time. The stay in minutes is turned
                // into milliseconds, so 45 minutes gives 45*60*1000 = 2,700,000 ms added to the
                // new begin time.
                long time = activity.preChangeInfo.getKeep_minute() * 60 * 1000;
                String endTime = DateUtils.computeAddtime(activity.preChangeInfo.getBegin_time(), time);
                activity.endTimeTv.setText(DateUtils.formatIsToday(endTime));
                break;
            case 3:
                // For type 3 the picked string is a count of minutes, and parseInt throws
                // NumberFormatException if it is not numeric. The end time is then recomputed from
                // the begin time already stored in the record.
                int stayTime = Integer.parseInt(timeString);
                activity.preChangeInfo.setKeep_minute(stayTime);
                activity.stayDurationTv.setText(stayTime + "分钟");

                long times = activity.preChangeInfo.getKeep_minute() * 60 * 1000;
                String endTimes = DateUtils.computeAddtime(activity.preChangeInfo.getBegin_time(), times);
                activity.endTimeTv.setText(DateUtils.formatIsToday(endTimes));
                break;
        }
    }
}
