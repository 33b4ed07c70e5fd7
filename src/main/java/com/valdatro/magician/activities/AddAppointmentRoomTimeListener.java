/*
 * Takes a time picked in the date picker and writes it into the activity's pre-order. The
 * activity's lastCheckType decides what the pick is: arrival time, service start, service length
 * in minutes, or room duration. Start and length picks also recompute the pre-order's end time.
 * Each case updates the matching label on the activity's room views.
 */
package com.valdatro.magician.activities;

import android.graphics.Color;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.Date;

class AddAppointmentRoomTimeListener implements TimeSelectCallback {
    final AddAppointmentNewActivity activity;

    AddAppointmentRoomTimeListener(AddAppointmentNewActivity newActivity) {
        activity = newActivity;
    }

    @Override
    public void handleTimeStringAndDate(String timeString, Date date) {
        switch (activity.lastCheckType) {
            case 0:
                // Case 0 is the arrival pick. The stored value gets ':00' appended so it carries
                // seconds, while the label is built from the unsuffixed string.
                activity.preOrder.setArrialTime(timeString + ":00");
                // 到达时间 今天或明天
                activity.views.roomViews.arrivalText.setText(DateUtils.formatIsToday(timeString));
                break;
            case 1:
                activity.preOrder.setPreStartTime(timeString + ":00");
                // 服务时间 今天或明天
                activity.views.roomViews.preStartText.setText(DateUtils.formatIsToday(timeString));
                // End time is the start plus a length in minutes. The length is the pre-order's
                // own count if it is nonzero, otherwise the user-level preOrderTime. For example,
                // a 90-minute length adds 90 * 60 * 1000 = 5,400,000 ms to the start.
                long value = DateUtils.getDate(timeString + ":00").getTime()
                        + (activity.preOrder.getPreCountTime() == 0 ? MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime() : activity.preOrder.getPreCountTime()) * 60 * 1000;
                // The end time is stored without seconds ('yyyy-MM-dd HH:mm'), while the start is
                // stored with the ':00' suffix.
                String endTime = DateUtils.getFormatString(value, "yyyy-MM-dd HH:mm");
                activity.preOrder.setPreEndTime(endTime);
                activity.views.roomViews.endTimeText.setText(DateUtils.formatIsToday(endTime));
                break;
            case 2:
                // Case 2 is a length pick, where timeString is a bare minute count. Any other text
                // makes parseInt throw NumberFormatException.
                activity.preOrder.setPreCountTime(Integer.parseInt(timeString));
                activity.views.roomViews.preCountText.setText(timeString + "分钟");
                // This depends on preStartTime being set already. As in case 1, the end text here
                // uses formatIsToday.
                long value2 = DateUtils.getDate(activity.preOrder.getPreStartTime()).getTime()
                        + Integer.parseInt(timeString) * 60 * 1000;
                String endTime2 = DateUtils.getFormatString(value2, "yyyy-MM-dd HH:mm");
                activity.preOrder.setPreEndTime(endTime2);
                activity.views.roomViews.endTimeText.setText(DateUtils.formatIsToday(endTime2));
                break;
            case 3:
                // Case 3 is a room duration given as 'H:mm' and stored as total minutes, so '1:30'
                // gives 1 * 60 + 30 = 90. A string without ':' fails at time[1].
                String[] time = timeString.split(":");
                int h = Integer.parseInt(time[0]);
                int m = Integer.parseInt(time[1]);
                int totalTime = h * 60 + m;
                activity.preOrder.getPreroomInfo().setPreTime(totalTime);

                String timeFormat = "";
                // The label drops the zero part: 1:30 shows '1小时 30分钟' and 2:00 shows '2小时'. 0:45
                // shows '45分钟', and 0:00 shows '0分钟'.
                if (h > 0 && m > 0) {
                    timeFormat = h + "小时 " + m + "分钟";
                } else if (h > 0) {
                    timeFormat = h + "小时";
                } else {
                    timeFormat = m + "分钟";
                }

                activity.views.roomViews.preTimeText.setText(timeFormat);
                // Once a duration is chosen, the label is switched to a dark text color.
                activity.views.roomViews.preTimeText.setTextColor(Color.parseColor("#262626"));
                break;
        }
    }

    /**
     * Cancelling the picker leaves the pre-order and all labels unchanged.
     */
    @Override
    public void handleCancle() {
    }
}
