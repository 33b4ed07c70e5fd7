/*
 * Applies a value chosen in the time picker to the room appointment change screen. The activity's
 * pickerType says which field was being picked: arrival time, start time, added duration or stay
 * length. Each case updates both the visible label and the pending change info.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;

import java.util.Date;

class PickerTimeCallback implements TimeSelectCallback {
    final ChangeRoomAppointmentActivity activity;
    PickerTimeCallback(ChangeRoomAppointmentActivity activity) { this.activity = activity; }
    @Override
    public void handleTimeStringAndDate(String time, Date date) {
        // Any pickerType other than 0 to 3 leaves everything unchanged.
        switch (activity.pickerType) {
            case 0: {
                activity.arrivalTv.setText(DateUtils.formatIsToday(time));
                activity.preChangeInfo.setArrive_time(time);
                break;
            }
            case 1: {
                activity.startTimeTv.setText(DateUtils.formatIsToday(time));
                activity.preChangeInfo.setBegin_time(time);
                // The end time is recomputed from the new start plus the kept minutes. For
                // example, keep_minute 90 adds 5,400,000 ms.
                long ms = activity.preChangeInfo.getKeep_minute() * 60 * 1000;
                String endTime = DateUtils.computeAddtime(activity.preChangeInfo.getBegin_time(), ms);
                activity.endTimeTv.setText(DateUtils.formatIsToday(endTime));
                break;
            }
            case 2: {
                // The time arrives as hours:minutes and is stored as total minutes. For example,
                // 1:30 stores 90 and shows 1小时 30分钟, while 0:45 stores 45 and shows only 45分钟.
                String[] spString=time.split(":");
                int hour = Integer.parseInt(spString[0]);
                int minute = Integer.parseInt(spString[1]);
                activity.preChangeInfo.setAdd_hour(hour*60+minute);
                String text;
                if (hour > 0) { text = hour+"小时 "+minute+"分钟"; } else { text = minute + "分钟"; }
                activity.durationTv.setText(text);
                break;
            }
            case 3: {
                // Here the picker returns a plain minute count. The end time is then refreshed
                // from the begin time already stored.
                int keepMinutes=Integer.parseInt(time);
                activity.preChangeInfo.setKeep_minute(keepMinutes);
                activity.stayDurationTv.setText(keepMinutes+"分钟");
                long ms = activity.preChangeInfo.getKeep_minute() * 60 * 1000;
                String endTime = DateUtils.computeAddtime(activity.preChangeInfo.getBegin_time(), ms);
                activity.endTimeTv.setText(DateUtils.formatIsToday(endTime));
                break;
            }
        }
    }
    @Override
    public void handleCancle() { }
}
