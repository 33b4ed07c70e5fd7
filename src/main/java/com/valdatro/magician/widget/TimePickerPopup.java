/*
 * Shows a popup of scroll wheels for picking a date and time, a time of day, or a minute count,
 * and hands the choice to a TimeSelectCallback. Each constructor stores the context, the callback,
 * the mode and any start values, then initView inflates the layout and createPickerView sets up
 * the year, month, day, hour and minute wheels for that mode. Helper methods replace wheel
 * adapters and also refill hourItems and minuteItems, the label lists that updateSelectedTime
 * reads by wheel index. A shared scroll listener keeps the day list in step with year and month,
 * and swaps minute ranges at the ends of the hour wheel. On submit the wheel positions are
 * formatted into a string, parsed into a Date where possible, and both go to the callback before
 * the popup closes.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.wheel.adapter.ArrayWheelAdapter;
import com.valdatro.magician.thirdpart.ptr.wheel.adapter.NumericWheelAdapter;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.thirdpart.ptr.wheel.listener.WheelScrollListener;
import com.valdatro.magician.thirdpart.ptr.timePicker.view.WheelView;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.ToastMessages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Also serves as the click listener for its own cancel and submit buttons.
 */
public class TimePickerPopup  extends PopupWindow implements View.OnClickListener {

    private Button cancelButton;
    private Button submitButton;
    private View contentView;
    private LayoutInflater inflater;
    LinearLayout pickersContainer;
    private TimeSelectCallback callback;
    private String selectedTime;
    private Date selectedDate;
    Context context;
    /**
     * Upper end of the year wheel in modes 0 and 3, which starts at startYear, or one year earlier
     * in mode 3.
     */
    private final int maxYear = 2088;
    private final String yearUnit = "年";
    private final String monthUnit = "月";
    private final String dayUnit = "日";
    private final String hourUnit = "点";
    private final String minuteUnit = "分";
    /**
     * Read when createPickerView builds the wheels and by nextMinute. When it is false, nextMinute
     * returns 0 and mode 0 gets the full hour and minute ranges.
     */
    boolean useCurrentTime = true;//如果为true则不能录入当前时间之前的时间，false为可以录入
     /**
      * The inflated wheel layout that createPickerView returns and initView adds to
      * pickersContainer.
      */
     View pickerView = null;


    /**
     * All five are looked up in every branch of createPickerView, including the wheels that stay
     * hidden in mode 1 and the minute-only modes.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;

    /**
     * Pattern that updateSelectedTime parses against. Only the full date-time strings of modes 0
     * and 3 match it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Value of year wheel index 0 in mode 0 and index 1 in mode 3. Those modes overwrite it from
     * the reference calendar, and it is the offset for reading and setting the year wheel.
     */
    int startYear = 2016;
    /**
     * Reference values captured when the wheels are built: from initialDate or the clock in modes
     * 0 and 3, and zeroed hour and minute in the other modes. hour and minute are the offsets of
     * the first hour and minute items in setSpecTime and the initialTime block, and nextMinute
     * overwrites both each time it runs.
     */
    int month = 1;
    int day = 1;
    int hour = 1;
    int minute = 1;
    /**
     * 0 picks year to minute from the reference time on, 1 hour and minute only, 3 year to minute
     * with the year wheel one year back and full time ranges. Any other value shows only a
     * minute-count wheel, and 2 also changes the hour format and how the minute label is stripped.
     */
    int mode = 0;
    /**
     * Parsed by DateUtils.getDate at the end of createPickerView to preselect hour and minute.
     * Null leaves both wheels at index 0.
     */
    private String initialTime;
    /**
     * When set, replaces the current time as the reference in createPickerView and nextMinute.
     */
    Date initialDate;

    /**
     * Two-digit labels from 00 to 59, and the minute-by-minute lists are slices of it. As a field
     * initializer it is filled before any constructor body reaches initView.
     */
    private String[] minuteNumbers = GernateRangeNumString(0, 60, 1);
    /**
     * Mirrors the hour wheel's labels in order, so hourItems.get(hourWheel.getCurrentItem()) is
     * the hour on screen. fillHourItems has to run whenever the hour adapter is replaced.
     */
    private ArrayList<String> hourItems = new ArrayList<>();
    /**
     * Same role for the minute wheel. Every builder clears and refills it together with the array
     * it returns for the adapter.
     */
    ArrayList<String> minuteItems = new ArrayList<>();
    /**
     * Upper end, not the step, of the minute-count list outside mode 1. 0 keeps the end at 60.
     */
    private int minuteStep;

    /**
     * Registered on every wheel; only the end of a scroll triggers any work.
     */
    WheelScrollListener scrollListener = new WheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

                // Modes 0 and 3 run the date checks. Mode 2 skips the hour handling below, since
                // its hour wheel is hidden.
                if (mode == 0 || mode==3) {
                    int year_num = yearWheel.getCurrentItem() + startYear - (mode == 3 ? 1 : 0);
                    // Rebuilt after every scroll so the number of days follows the chosen year and
                    // month. The year is recovered as item + startYear, less one in mode 3.
                    setupDayWheel(year_num, monthWheel.getCurrentItem() + 1);

                    // The limit checks run only when the day wheel, found by its layout id, stops.
                    // Stops of the other wheels only rebuild the day list above.
                    boolean dayScroll = wheel.getId() == R.id.day;
                    int currentDay = dayWheel.getCurrentItem() + 1;
                    if (dayScroll) {
                        // For months 1, 3, 5, 7, 8, 10 and 12, a day past 31 triggers a toast and
                        // then a non-cancelable alert, and the day list is rebuilt with the wheel
                        // moved to day 1 (index 0).
                        if (currentDay > 31 && (monthWheel.getCurrentItem() + 1 == 1 || monthWheel.getCurrentItem() + 1 == 3
                                || monthWheel.getCurrentItem() + 1 == 5 || monthWheel.getCurrentItem() + 1 == 7
                                || monthWheel.getCurrentItem() + 1 == 8 || monthWheel.getCurrentItem() + 1 == 10
                                || monthWheel.getCurrentItem() + 1 == 12)) {
                            Context context=wheel.getContext();
                            showMessage(context,"该月最多31天");
                            // No dialog is shown for an Activity that is finishing or destroyed.
                            // The wheel is still reset to day 1 and the method returns.
                            if(context!=null&&context instanceof Activity){
                                if(((Activity)context).isFinishing()||((Activity)context).isDestroyed()){
                                    setupDayWheel(year_num, monthWheel.getCurrentItem() + 1);
                                    dayWheel.setCurrentItem(0);
                                    return;
                                }
                            }

                            // show() does not wait for the confirm button, so the reset below runs
                            // at once. setCancelable(false) leaves the button as the only way to
                            // close the alert.
                            AlertDialog dialog=new AlertDialog.Builder(context).
                                    setTitle("选择日为1号").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).setMessage("该月最多31天").setCancelable(false).create();
                            dialog.show();
                            setupDayWheel(year_num, monthWheel.getCurrentItem() + 1);
                            dayWheel.setCurrentItem(0);

                        } else if (currentDay > 30 && (monthWheel.getCurrentItem() + 1 == 4
                                || monthWheel.getCurrentItem() + 1 == 6
                                || monthWheel.getCurrentItem() + 1 == 9
                                || monthWheel.getCurrentItem() + 1 == 11)) {
                            // Same toast, guard, alert and reset as above, with a limit of 30 for
                            // months 4, 6, 9 and 11.
                            Context context=wheel.getContext();
                            showMessage(context,"该月最多30天");
                            if(context!=null&&context instanceof Activity){
                                if(((Activity)context).isFinishing()||((Activity)context).isDestroyed()){
                                    setupDayWheel(year_num, monthWheel.getCurrentItem() + 1);
                                    dayWheel.setCurrentItem(0);
                                    return;
                                }
                            }
                            AlertDialog dialog=new AlertDialog.Builder(context).
                                    setTitle("选择日为1号").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).setMessage("该月最多30天").setCancelable(false).create();
                            dialog.show();

                            setupDayWheel(year_num, monthWheel.getCurrentItem() + 1);
                            dayWheel.setCurrentItem(0);
                        } else if (currentDay > 29 && monthWheel.getCurrentItem() + 1 == 2) {
                            Context context=wheel.getContext();
                            showMessage(context,"该月最多28或29天");
                            if(context!=null&&context instanceof Activity){
                                if(((Activity)context).isFinishing()||((Activity)context).isDestroyed()){
                                    setupDayWheel(year_num, monthWheel.getCurrentItem() + 1);
                                    dayWheel.setCurrentItem(0);
                                    return;
                                }
                            }
                            AlertDialog dialog=new AlertDialog.Builder(context).
                                    setTitle("选择日为1号").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).setMessage("该月最多28或29天").setCancelable(false).create();
                            dialog.show();

                            setupDayWheel(year_num, monthWheel.getCurrentItem() + 1);
                            dayWheel.setCurrentItem(0);
                        }
                    }
            } else if(mode!=2) {
                    // When the hour wheel stops on its last item, the minutes are rebuilt from 00;
                    // on its first item, from 10. Other hours keep whichever list was built last.
                    // In mode 1, with hours 00 to 24, hour 24 gets 00, 05 … 60 (13 items) and hour
                    // 00 gets 10, 15 … 60 (11 items).
                    if (wheel.getId() == R.id.hour) {
                        if (hourWheel.getCurrentItem() == hourItems.size() - 1) {
                            updateMinuteWheel(false);
                        } else if (hourWheel.getCurrentItem() == 0) {
                            updateMinuteWheel(true);
                        }

                    }
                }


        }
    };
    /**
     * Every constructor stores its arguments before calling initView, because createPickerView
     * reads mode, initialTime, initialDate and minuteStep while it builds. This one leaves mode at
     * 0.
     */
    public TimePickerPopup(Context context, TimeSelectCallback callback) {
        super(context);
        this.callback = callback;
        this.context=context;
        initView();
    }
    /**
     * Takes a mode and an initial time string used to preselect hour and minute.
     */
    public TimePickerPopup(Context context, TimeSelectCallback callback, String initialTime, int mode) {
        super(context);
        this.callback = callback;
        this.context=context;
        this.initialTime=initialTime;
        this.mode=mode;
        initView();
    }
    public TimePickerPopup(Context context, TimeSelectCallback callback,  int mode) {
        super(context);
        this.callback = callback;
        this.context=context;
        this.mode=mode;
        initView();

    }
    /**
     * Mode 0 with an initial time string.
     */
    public TimePickerPopup(Context context, TimeSelectCallback callback, String initialTime) {
        super(context);
        this.callback = callback;
        this.context=context;
        this.initialTime=initialTime;
        initView();
    }
    /**
     * initialDate replaces the current time as the reference for the mode 0 and mode 3 ranges.
     */
    public TimePickerPopup(Context context, TimeSelectCallback callback,  int mode,Date initialDate) {
        super(context);
        this.callback = callback;
        this.context=context;
        this.mode=mode;
        this.initialDate=initialDate;
        initView();
    }

    /**
     * Gives the first selectable minute of the reference hour: the reference minute plus one. It
     * gives 0 when that minute is 59 or when useCurrentTime is false. It also resets the hour and
     * minute fields from initialDate or the clock. Example: a reference of 14:20 gives 21, and
     * 14:59 gives 0.
     */
    private int nextMinute(){
        if(!useCurrentTime){
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        if(initialDate!=null){
            calendar.setTime(initialDate);
        }
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        int currentMinute = minute;
        if (currentMinute >= 59) {
            return 0;
        }
        return currentMinute + 1;
    }

    /**
     * minuteStep sets the upper end of the minute-count list outside mode 1.
     */
    public TimePickerPopup(Context context, TimeSelectCallback callback,  int mode,int minuteStep) {
        super(context);
        this.callback = callback;
        this.context=context;
        this.mode=mode;
        this.minuteStep=minuteStep;
        initView();
    }

    /**
     * Rebuilds the minute wheel with minute-by-minute labels. true starts at nextMinute(), as for
     * the first selectable hour, and so also refreshes the hour and minute fields. false lists all
     * sixty minutes.
     */
    void updateMinuteWheelFromNow(boolean isExtendHour){
        ArrayWheelAdapter<String> adapter;
        if (isExtendHour) {
            String[] minute_items = buildMinuteItemsFrom(nextMinute());

             adapter =
                    new ArrayWheelAdapter<String>(context, minute_items);
        } else {
            String[] minute_items = buildAllMinuteItems();

              adapter =
                    new ArrayWheelAdapter<String>(context, minute_items);
        }
        minuteWheel.setViewAdapter(adapter);
    }
    /**
     * A year divisible by 4 counts as a leap year, and any month outside 1 to 12 falls to 30.
     * Example: month 2 of such a year gives 29, and month 9 gives 30.
     */
    int getDaysInMonth(int Year,int month){

        boolean isLeapYear = (Year % 4 == 0);
        int days;

        switch (month)
        {

            case 2:
                days = (isLeapYear) ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }

    /**
     * Replaces the day adapter with zero-padded days from 1 to the month's length. The current
     * index is not moved here.
     */
    final void setupDayWheel(int Year,int month) {
        int daysOfCurrentMonth = getDaysInMonth(Year, month);
        NumericWheelAdapter dayAdapter =
                new NumericWheelAdapter(context, 1, daysOfCurrentMonth, "%02d");
        dayAdapter.setLabel("日");
        dayWheel.setViewAdapter(dayAdapter);

    }

    /**
     * Fills selectedTime from the wheel positions, then tries to parse selectedDate from it. Modes
     * 0 and 3 give yyyy-MM-dd HH:mm, mode 1 gives HH:mm, and other modes give the minute count
     * alone. Example in mode 0 with year index 1, month index 2, day index 4, hour label 09 and
     * minute label 05: startYear+1, then -03-05 09:05.
     */
    final void updateSelectedTime(){
        String timeresule="";
        String dateString="";
        if (mode == 3) {
             dateString =  (yearWheel.getCurrentItem() + startYear-1) + "-" +
                    (monthWheel.getCurrentItem()) + "1-" + (dayWheel.getCurrentItem()) + "1";
        } else {
             dateString =  (yearWheel.getCurrentItem() + startYear) + "-" +
                    (monthWheel.getCurrentItem()) + "1-" + (dayWheel.getCurrentItem()) + "1";
        }
                // The label is looked up by the wheel position, so minuteItems must match the
                // current minute adapter.
                String currentMinuteString=minuteItems.get(minuteWheel.getCurrentItem());
        // Mode 2 labels end in 分钟 and are longer than two digits once minuteStep reaches 100, so
        // the suffix is removed rather than cutting two characters.
        if(mode==2){
            currentMinuteString=currentMinuteString.replace("分钟","");
        }else {
            currentMinuteString=currentMinuteString.substring(0,2);//这里是取的前两位，为分钟的数字
        }
        // Month and day are index plus one, padded to two digits. The year is one lower in mode 3
        // because that wheel starts a year back.
        if (mode == 3) {
            selectedTime = (yearWheel.getCurrentItem() + startYear - 1) + "-" +
                    ((monthWheel.getCurrentItem() + 1 >= 10) ? (monthWheel.getCurrentItem() + 1) : ("0" + (monthWheel.getCurrentItem() + 1)))
                    + "-" + ((dayWheel.getCurrentItem() + 1 >= 10) ? (dayWheel.getCurrentItem() + 1) : ("0" + (dayWheel.getCurrentItem() + 1)));
        } else {
            selectedTime = yearWheel.getCurrentItem() + startYear + "-" +
                    ((monthWheel.getCurrentItem() + 1 >= 10) ? (monthWheel.getCurrentItem() + 1) : ("0" + (monthWheel.getCurrentItem() + 1)))
                    + "-" + ((dayWheel.getCurrentItem() + 1 >= 10) ? (dayWheel.getCurrentItem() + 1) : ("0" + (dayWheel.getCurrentItem() + 1)));
        }
        if(mode==0||mode==3){
            timeresule=selectedTime+ " " + hourItems.get(hourWheel.getCurrentItem())
                    + ":" + currentMinuteString;
        }else{
            if(mode==1){
                timeresule=hourItems.get(hourWheel.getCurrentItem())
                        + ":" + currentMinuteString;
            }else{
                timeresule=""+currentMinuteString;
            }

        }
        selectedTime=timeresule;
        // Only the full date-time form matches. In other modes parse throws, the exception is
        // ignored, and selectedDate keeps its earlier value, which is null if nothing has parsed
        // yet.
        try {
            selectedDate=dateFormat.parse(selectedTime);
            if(selectedDate!=null){
                Log.i("DialogWholeTime",dateFormat.format(selectedDate));
            }

        }catch (Exception e){

        }
    }

    /**
     * Returns labels for minutes 00 to 59 with the minute resource suffix and refills minuteItems
     * to match. If the old wheel index would fall past the new list, the wheel goes back to index
     * 0; any failure of that check is ignored.
     */
    private String[] buildAllMinuteItems() {
        minuteItems.clear();
        String[] minute_items = new String[minuteNumbers.length];
        for (int i = 0; i < minuteNumbers.length; i++) {
            minute_items[i] = minuteNumbers[i] + context.getString(R.string.minute);
            minuteItems.add(minute_items[i]);
        }
        try {
            if (minuteWheel.getCurrentItem() >= minuteItems.size()) {
                minuteWheel.setCurrentItem(0);
            }
        } catch (Exception e) {

        }

        return minute_items;
    }
    /**
     * Returns labels from startMinute to 59 (60 − startMinute items) and refills minuteItems. A
     * startMinute above 59 returns null and leaves minuteItems as it was. Example: 21 gives 39
     * labels, 21 to 59.
     */
    private String[] buildMinuteItemsFrom(int startMinute) {
        if (startMinute > 59) {
            return null;
        } else {
            int count = 60 - startMinute;
            String[] minute_items = new String[count];
            minuteItems.clear();
            for (int i = 0; i < minute_items.length; i++) {
                minute_items[i] = minuteNumbers[i + startMinute] + context.getString(R.string.minute);
                minuteItems.add(minute_items[i]);
            }
            try {
                if (minuteWheel.getCurrentItem() >= minuteItems.size()) {
                    minuteWheel.setCurrentItem(0);
                }
            } catch (Exception e) {

            }
            return minute_items;
        }
    }

    /**
     * Counterpart of updateMinuteWheelFromNow for the stepped lists: true starts at 10 and false
     * at 0, with the step and end set by buildMinuteStepItems.
     */
    void updateMinuteWheel(boolean isExtendHour) {
        ArrayWheelAdapter<String> adapter;
        if (isExtendHour) {

            String[] minute_items = buildMinuteStepItems(10);

            adapter =
                    new ArrayWheelAdapter<String>(context, minute_items);
        } else {
            String[] minute_items = buildMinuteStepItems(0);

            adapter =
                    new ArrayWheelAdapter<String>(context, minute_items);
        }
        minuteWheel.setViewAdapter(adapter);
    }

    /**
     * Fills hourItems with zero-padded labels from hourFrom to hourUntil inclusive, matching the
     * NumericWheelAdapter its callers build over the same range. Lists shorter than 7 items are
     * made non-cyclic; hours 18 to 23, for example, are only 6 items.
     */
    private void fillHourItems(int hourFrom, int hourUntil) {
        hourItems.clear();
        for (int i = hourFrom; i <= hourUntil; i++) {
            if (i < 10) {
                hourItems.add("0" + i);
            } else {
                hourItems.add("" + i);
            }
        }
        if (hourItems.size() < 7) {
            hourWheel.setCyclic(false);
        } else {
            hourWheel.setCyclic(true);
        }
        try {
            // If the old index is past the new range, the wheel goes back to the first hour and
            // the minutes are rebuilt from the next minute. Through nextMinute, that also
            // refreshes the hour and minute fields.
            if (hourWheel.getCurrentItem() >= hourItems.size()) {
                hourWheel.setCurrentItem(0);
                updateMinuteWheelFromNow(true);
                minuteWheel.setCurrentItem(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hour wheel from startHour to 23, with hourItems kept in step with the adapter.
     */
    final void setupHourWheelFrom(int startHour) {
        NumericWheelAdapter hourAdapter =
                new NumericWheelAdapter(context, startHour, 23, "%02d");
        fillHourItems(startHour, 23);
        hourAdapter.setLabel(context.getString(R.string.hour));
        hourWheel.setViewAdapter(hourAdapter);
    }


    /**
     * Used by mode 1 and the minute-only modes: hours 0 to 24 (25 items) plus a stepped minute
     * list from minuteFrom. Mode 2 formats the hours with three digits.
     */
    private void setupHourWheel(int minuteFrom) {
        String hourFormat="%02d";
        if(mode==2){
            hourFormat="%03d";
        }
        NumericWheelAdapter hourAdapter =
                new NumericWheelAdapter(context, 0, 24, hourFormat);
        fillHourItems(0, 24);
        hourAdapter.setLabel("小时");
        hourWheel.setViewAdapter(hourAdapter);
        String[] minute_items = buildMinuteStepItems(minuteFrom);
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(context, minute_items);
        minuteWheel.setViewAdapter(adapter);
    }
    /**
     * Mode 1 steps by 5 up to 60. Other modes step by 10 up to minuteStep, or to 60 when it is 0.
     * Labels get the 分钟 suffix, and minuteItems is refilled to match. Examples: mode 1 from 10
     * gives 10, 15 … 60 (11 items); mode 2 from 10 with minuteStep 0 gives 10, 20 … 60 (6 items).
     */
    private String[] buildMinuteStepItems(int minuteFrom) {
        int stepLength;
        String[] minute_items;
        minuteItems.clear();
        // step holds the list's upper end and is passed on as total.
        int step=60;
        if(mode==1){
            stepLength=5;
        }else{
            stepLength = 10;
            if(minuteStep!=0){
                step=minuteStep;
            }
        }

        minute_items = GernateRangeNumStringlx(minuteFrom, step, stepLength);

        String[] minute_items_ext=new String[ minute_items.length];

        for (int i = 0; i < minute_items.length; i++) {
            minute_items_ext[i] = minute_items[i] + "分钟";
            minuteItems.add(minute_items_ext[i]);
        }
        try {
            if (minuteWheel.getCurrentItem() >= minuteItems.size()) {
                minuteWheel.setCurrentItem(0);
            }
        } catch (Exception e) {

        }
        return minute_items_ext;
    }

    /**
     * Returns index, index + stepLenth and so on while the values stay within total, each with at
     * least two digits. count is (total − index) / stepLenth + 1; example: (10, 60, 5) gives 50 /
     * 5 + 1 = 11 values. If total is below index, integer division truncates toward zero. A gap
     * under one step still yields just index, while a larger gap makes count zero or negative and
     * the method throws.
     */
    public String[] GernateRangeNumStringlx(int index, int total, int stepLenth) {
        int count = (total - index) / stepLenth  + 1;
        String[] ret = new String[count];
        ret[0]=String.format("%02d",index);
        for (int i = 1; i < count; i++) {
            index += stepLenth;
            ret[i] = String.format("%02d", index );

        }
        return ret;
    }
    /**
     * Returns (total − index) / stepLenth labels, where item i is index + (i + 1) × stepLenth − 1,
     * which with stepLenth 1 is index + i. Example: (0, 60, 1) gives 60 labels, 00 to 59.
     */
    public String[] GernateRangeNumString(int index, int total, int stepLenth) {
        int count = (total - index) / stepLenth;
        String[] ret = new String[count];
        for (int i = 0; i < ret.length; i++) {
            index += stepLenth;
            ret[i] = String.format("%02d", index - 1);

        }
        return ret;
    }

    /**
     * Cancel calls the callback's cancel hook. Submit works out the selection only when a callback
     * exists. Both dismiss the popup even when no callback is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.handleCancle();
                }
                dismiss();
                break;
            case R.id.btn_submmit:
                if (callback != null) {
                    updateSelectedTime();
                    callback.handleTimeStringAndDate(selectedTime,selectedDate);
                }
                dismiss();
                break;

        }
    }
    /**
     * Offsets come from the hour and minute fields, which in mode 0 are the first hour on the
     * wheel and the reference minute. For the same hour, the minute index is minute − this.minute
     * − 1, because that hour's list starts at this.minute + 1. Example with 14:20: 14:35 gives
     * index 14, the label 35. A later time such as 16:05 gives hour index 2 and, after a rebuild
     * to all sixty minutes, minute index 5.
     */
    public   void setSpecTime(Date date){//将滚轮置到指定的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour == this.hour) {
            hourWheel.setCurrentItem(0);
            minuteWheel.setCurrentItem(minute-this.minute-1);
        } else {
            hourWheel.setCurrentItem(hour - this.hour);
            updateMinuteWheelFromNow(false);
            minuteWheel.setCurrentItem(minute);
        }
    }

    /**
     * The indexes suit mode 3. The year index is year − startYear + 1 because index 0 holds
     * startYear − 1, so startYear + 1 lands on index 2. The hour and minute indexes equal their
     * values because both wheels start at 0. The month and day fields are updated as well.
     */
    public   void setSpecTime2(Date date){//将滚轮置到指定的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        yearWheel.setCurrentItem(year - startYear+1);
        monthWheel.setCurrentItem(month-1);
        dayWheel.setCurrentItem(day-1);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    void showMessage(Context context, String message) {
        ToastMessages.showCustomMessage(message);
    }

    /**
     * Runs last in every constructor. The popup is set to full width, content height and
     * focusable, with a ColorDrawable of color 0, which is fully transparent.
     */
    private void initView(){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindow_choose_time, null);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        submitButton = (Button) contentView.findViewById(R.id.btn_submmit);
        pickersContainer= (LinearLayout) contentView.findViewById(R.id.ll_pickers);
        // createPickerView assigns the wheel fields, so every method that touches a wheel relies
        // on this call having run.
        pickersContainer.addView(createPickerView(mode));
        bindClickListeners();
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimEventPosterBottom);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
}

    /**
     * Full ranges of hours 00 to 23 and minutes 00 to 59. Used when earlier times are allowed, at
     * 23:59 in mode 0, and in mode 3.
     */
    private void initTimeWheels() {

        NumericWheelAdapter hourAdapter =
                new NumericWheelAdapter(context, 0, 23, "%02d");
        fillHourItems(0, 23);

        hourAdapter.setLabel(context.getString(R.string.hour));

        hourWheel.setViewAdapter(hourAdapter);

        // initialize minute wheel
        String[] minute_items = buildAllMinuteItems();
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(context, minute_items);
        minuteWheel.setViewAdapter(adapter);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Builds the wheel view for the given mode. Each branch sets startYear or the hour and minute
     * fields that later index conversions depend on.
     */
    private View createPickerView(int mode) {

        // Reference time for modes 0 and 3: initialDate if set, otherwise now.
        Calendar calendar = Calendar.getInstance();
        if(initialDate!=null){
            calendar.setTime(initialDate);
        }

        Log.i("DialogWholeTime","mHour:"+hour+"mMinutes:"+minute);
            // One layout holds all five wheels, and each mode hides the ones it does not use.
            pickerView = inflater.inflate(R.layout.wheel_year_month_day_hour_minutes_picker,
                    null);
        // Mode 0: the year wheel starts at the reference year and the date wheels start at the
        // reference date. While useCurrentTime is set, hour and minute are limited to times after
        // the reference.
        if(mode==0){

            startYear=calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            yearWheel = (WheelView) pickerView.findViewById(R.id.year);
            monthWheel = (WheelView) pickerView.findViewById(R.id.month);
            dayWheel = (WheelView) pickerView.findViewById(R.id.day);
            hourWheel = (WheelView) pickerView.findViewById(R.id.hour);
            minuteWheel = (WheelView) pickerView.findViewById(R.id.min);

            NumericWheelAdapter yearAdapter =
                    new NumericWheelAdapter(context, startYear, maxYear);
            yearAdapter.setLabel(yearUnit);
            yearWheel.setViewAdapter(yearAdapter);
            yearWheel.setCyclic(true);
            yearWheel.addScrollingListener(scrollListener);
            NumericWheelAdapter monthAdapter =
                    new NumericWheelAdapter(context, 1, 12, "%02d");
            monthAdapter.setLabel(monthUnit);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCyclic(true);
            monthWheel.addScrollingListener(scrollListener);

            dayWheel.addScrollingListener(scrollListener);
            yearWheel.setVisibleItems(7);
            monthWheel.setVisibleItems(7);
            dayWheel.setVisibleItems(7);
            setupDayWheel(startYear, month);
            dayWheel.setCyclic(true);
            if(!useCurrentTime){//可以录入以前的时间
                initTimeWheels();
            }else{//不可以录入以前的时间
                if (hour == 23&&minute>=59) {//当前已是23:59时，显示全天的时间
                    initTimeWheels();
                } else {

                        NumericWheelAdapter hourAdapter;
                        // Before minute 59 the reference hour can still be chosen, with minutes
                        // from minute + 1. At minute 59 the hour wheel starts at the next hour and
                        // nextMinute returns 0, so every minute is listed. Example: 14:20 gives
                        // hours 14 to 23 (10 items, cyclic) and minutes 21 to 59; 14:59 gives
                        // hours 15 to 23 and minutes 00 to 59.
                        if (minute < 59) {
                            hourAdapter = new NumericWheelAdapter(context, hour, 23, "%02d");
                            fillHourItems(hour,23);

                        } else {
                            hourAdapter = new NumericWheelAdapter(context, hour + 1, 23, "%02d");
                            fillHourItems(hour+1,23);
                        }

                        hourAdapter.setLabel(context.getString(R.string.hour));

                        hourWheel.setViewAdapter(hourAdapter);

                        // initialize minute wheel starting after the current minute
                        String[] minute_items = buildMinuteItemsFrom(nextMinute());
                        ArrayWheelAdapter<String> adapter =
                                new ArrayWheelAdapter<String>(context, minute_items);
                        minuteWheel.setViewAdapter(adapter);

                }
            }
            // Index 0 is startYear, the reference year.
            yearWheel.setCurrentItem(0);
            monthWheel.setCurrentItem(month-1);
            dayWheel.setCurrentItem(day-1);


        }else if(mode==1){
            // Mode 1 shows only hour and minute: hours 00 to 24 and minutes 10, 15 … 60. The
            // zeroed hour and minute make the initialTime indexes equal the parsed values.
            hour=0;
            minute=0;
            yearWheel = (WheelView) pickerView.findViewById(R.id.year);
            monthWheel = (WheelView) pickerView.findViewById(R.id.month);
            dayWheel = (WheelView) pickerView.findViewById(R.id.day);
            hourWheel = (WheelView) pickerView.findViewById(R.id.hour);
            minuteWheel = (WheelView) pickerView.findViewById(R.id.min);

            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
            setupHourWheel(10);
        }else if(mode==3){
            // Mode 3 works like mode 0, except the year wheel starts one year before the reference
            // and hour and minute cover the whole day.
            startYear=calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            yearWheel = (WheelView) pickerView.findViewById(R.id.year);
            monthWheel = (WheelView) pickerView.findViewById(R.id.month);
            dayWheel = (WheelView) pickerView.findViewById(R.id.day);
            hourWheel = (WheelView) pickerView.findViewById(R.id.hour);
            minuteWheel = (WheelView) pickerView.findViewById(R.id.min);

            NumericWheelAdapter yearAdapter =
                    new NumericWheelAdapter(context, startYear-1, maxYear);
            yearAdapter.setLabel(yearUnit);
            yearWheel.setViewAdapter(yearAdapter);
            yearWheel.setCyclic(true);
            yearWheel.addScrollingListener(scrollListener);
            NumericWheelAdapter monthAdapter =
                    new NumericWheelAdapter(context, 1, 12, "%02d");
            monthAdapter.setLabel(monthUnit);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCyclic(true);
            monthWheel.addScrollingListener(scrollListener);

            dayWheel.addScrollingListener(scrollListener);
            yearWheel.setVisibleItems(7);
            monthWheel.setVisibleItems(7);
            dayWheel.setVisibleItems(7);
            setupDayWheel(startYear, month);
            dayWheel.setCyclic(true);
                initTimeWheels();

            // Index 1 selects the reference year, because index 0 is the year before.
            yearWheel.setCurrentItem(1);
            monthWheel.setCurrentItem(month-1);
            dayWheel.setCurrentItem(day-1);


        }
            else{
            // Any other mode shows only the minute wheel: counts from 10 in steps of 10 up to
            // minuteStep, or 60.
            hour=0;
            minute=0;
            yearWheel = (WheelView) pickerView.findViewById(R.id.year);
            monthWheel = (WheelView) pickerView.findViewById(R.id.month);
            dayWheel = (WheelView) pickerView.findViewById(R.id.day);
            hourWheel = (WheelView) pickerView.findViewById(R.id.hour);
            minuteWheel = (WheelView) pickerView.findViewById(R.id.min);

            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);

            hourWheel.setVisibility(View.GONE);
            setupHourWheel(10);
        }

            // Both wheels get the listener in every mode. The minute wheel is non-cyclic, so its
            // first and last items stay at the ends.
            hourWheel.addScrollingListener(scrollListener);
            minuteWheel.addScrollingListener(scrollListener);
            minuteWheel.setCyclic(false);
            hourWheel.setVisibleItems(7);
            minuteWheel.setVisibleItems(7);

        // initialTime only sets hour and minute; the date wheels keep their reference positions.
        if(initialTime!=null){
           Date date=DateUtils.getDate(initialTime);
            Calendar calendar_initial = Calendar.getInstance();
            calendar_initial.setTime(date);
            int hour_initial = calendar_initial.get(Calendar.HOUR_OF_DAY);
            int minute_initial = calendar_initial.get(Calendar.MINUTE);
            // Uses the same offsets as setSpecTime. In mode 1 and in modes outside 0–3, hour and
            // minute were set to 0 above, so the indexes equal the parsed values. In mode 0 the
            // minute wheel of the first hour starts at minute + 1.
            if (hour_initial == hour) {
                hourWheel.setCurrentItem(0);
                minuteWheel.setCurrentItem(minute_initial - minute - (mode == 0 ? 1 : 0));
            } else {
                hourWheel.setCurrentItem(hour_initial - hour);
                updateMinuteWheelFromNow(false);
                minuteWheel.setCurrentItem(minute_initial);
            }
        }else {
            // Without an initial time the first hour and minute items are selected, which in mode
            // 0 is the earliest allowed time.
            hourWheel.setCurrentItem(0);
            minuteWheel.setCurrentItem(0);
        }



        return pickerView;
    }


}
