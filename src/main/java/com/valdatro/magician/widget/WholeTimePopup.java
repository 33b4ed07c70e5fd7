/*
 * A bottom popup with year, month and day wheels for choosing a date. A constructor sets the
 * callback and optional range, then initPopup inflates the layout and picks a picker builder: the
 * current-date builder when yearOffset is 0, and the offset builder otherwise. As wheels stop,
 * DayUpdateScrollListener calls updateDayAdapter and updateSelectedDate here. Submit recomputes
 * the date and rejects it with a toast if it is not after minDate; otherwise it passes the string
 * and Date to the callback and dismisses. Cancel notifies the callback and dismisses.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.wheel.adapter.NumericWheelAdapter;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.thirdpart.ptr.wheel.listener.WheelScrollListener;
import com.valdatro.magician.thirdpart.ptr.timePicker.view.WheelView;
import com.valdatro.magician.utils.ToastMessages;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 直接选择年月日popWindow对话框
 */
public class WholeTimePopup extends PopupWindow implements View.OnClickListener {
    private Context       context;
    private Button        cancelButton;
    private Button        submitButton;
    private TimeSelectCallback             callback;
    private LayoutInflater           inflater;
    WheelView       yearWheel;
    WheelView       monthWheel;
    WheelView       dayWheel;
    private Date            minDate;
    private Date            pickedDate;
    /**
     * The upper bound of the year wheel, replaced by the current year in SetDateRange.
     */
    private int             maxYear           = 2088;
    private final String    yearLabel         = "年";
    private final String    monthLabel        = "月";
    private final String    dayLabel          = "日";
    View                    pickerView        = null;
    /**
     * Used both to parse selectedDate into pickedDate and to format minDate in the rejection
     * toast.
     */
    private SimpleDateFormat dateFormat        = new SimpleDateFormat(
                                                       "yyyy-MM-dd");
    private String     selectedDate;
    private View            rootView;

    /**
     * The year shown at year-wheel index 0, so the chosen year is startYear plus the current item.
     * createCurrentDatePicker overwrites it with the current year.
     */
    int startYear             = 2016; // 当前时间可能被偏移量影响
    private int startMonth            = 1;
    private int startDay              = 1;
    /**
     * Zero selects createCurrentDatePicker in initPopup; any other value selects
     * createOffsetDatePicker.
     */
    private int yearOffset            = 0;         // 应该影响startYear和maxYear

    //在初始化的时候会初始化,在initPopup的时候把pickerview载入
    LinearLayout    pickersLayout;
    /**
     * One instance is registered on all three wheels, so a stop on any wheel triggers the same day
     * update.
     */
    WheelScrollListener scrollListener = new DayUpdateScrollListener(this) ;


    /**
     * @param context           Context
     * @param callback 回调方法，处理两类：回调选取的时间以及取消
     */
    public WholeTimePopup(Context context, TimeSelectCallback callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        initPopup();
    }

    public WholeTimePopup(Context context, TimeSelectCallback callback,
                          Date minDate) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.minDate = minDate;
        initPopup();
    }

    /**
     * SetDateRange must run before initPopup, because initPopup reads yearOffset to choose the
     * picker builder.
     */
    public WholeTimePopup(Context context, TimeSelectCallback callback,
                          int startFromCurrent_offset) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.minDate = minDate;
        SetDateRange(startFromCurrent_offset);
        initPopup();
    }

    /**
     * The year range ends at the current year and starts offset years earlier. For a current year
     * Y and offset 3, the wheel spans Y-3 to Y with yearOffset 3. An offset of 0 leaves yearOffset
     * 0, so the current-date builder is used.
     */
    public void SetDateRange(int offset) {
        maxYear = Calendar.getInstance().get(Calendar.YEAR);
        startYear = maxYear - offset; // 修改开始年
        yearOffset = offset;
    }

    @Override
    public void onClick(View v) {
        // Both ids are registered in bindClickListeners; any other view falls through without
        // action.
        switch (v.getId()) {
            case R.id.btn_cancel:
                // 取消
                if (callback != null) {
                    callback.handleCancle();
                }
                dismiss();
                break;
            case R.id.btn_submmit:
                // Recomputed here so the result matches the wheels even if no scroll-finished
                // event ran after the last change.
                updateSelectedDate();
                if (pickedDate != null && minDate != null) {
                    try {
                        // The comparison is inclusive, so a date equal to minDate is also
                        // rejected. The early return keeps the popup open.
                        if (pickedDate.getTime() <= minDate.getTime()) {
                            ToastMessages.showCustomMessage("请选取" + dateFormat.format(minDate) +
                                    "之后的日期!");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.handleTimeStringAndDate(selectedDate, pickedDate);
                }
                dismiss();
                break;
        }
    }

    /**
     * 更新selectedDate, 在ScollEnd的时候执行更新日期
     */
    final void updateSelectedDate() {
        String dateTobeFormatted = (yearWheel.getCurrentItem() + startYear)
                + "-" + (monthWheel.getCurrentItem()) + "1-" +
                dayWheel.getCurrentItem() + "1";
        // Builds a zero-padded yyyy-MM-dd string from the wheel indices. Month index 2 gives "03"
        // and day index 11 gives "12".
        selectedDate = (yearWheel.getCurrentItem() + startYear) + "-"
                + (monthWheel.getCurrentItem() + 1 < 10 ? ("0" + (monthWheel.getCurrentItem() + 1)) : monthWheel.getCurrentItem() + 1) + "-"
                + ((dayWheel.getCurrentItem() + 1) < 10 ? ("0" + (dayWheel.getCurrentItem() + 1)) : dayWheel.getCurrentItem() + 1);
        // A parse failure is swallowed, which leaves pickedDate at its previous value, null before
        // any successful parse.
        try {
            pickedDate = dateFormat.parse(selectedDate);
            if ((pickedDate != null)) {
                Log.i("DialogWholeTime", dateFormat.format(pickedDate));
            }
        } catch (Exception e) {
        }
    }

    // 初始化弹出窗
    private void initPopup() {
        // 若callback check成功，传回选择的时间字符串，与此同时dismiss整个popup
        // 若cancle则直接dismiss整个popup.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because it becomes the popup's own content view below.
        rootView = inflater.inflate(R.layout.popwindow_choose_time, null);
        // have to hard cast it
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        submitButton = (Button) rootView.findViewById(R.id.btn_submmit);
        pickersLayout = (LinearLayout) rootView.findViewById(R.id.ll_pickers);
        // yearOffset is 0 unless the offset constructor called SetDateRange first.
        if (yearOffset == 0) {
            pickersLayout.addView(createCurrentDatePicker());
        } else {
            pickersLayout.addView(createOffsetDatePicker());
        }
        bindClickListeners();
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimEventPosterBottom);
        // A transparent background drawable for the popup window.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * @return 返回已经initview完成的dateTimePicker 用于dialog
     */
    private View createCurrentDatePicker() {
        // Year index 0 becomes the current year. Calendar.MONTH is zero-based, so 1 is added to
        // get the month number.
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        pickerView = inflater.inflate(
                R.layout.wheel_year_month_day_picker, null);
        yearWheel = (WheelView) pickerView.findViewById(R.id.year);
        monthWheel = (WheelView) pickerView.findViewById(R.id.month);
        dayWheel = (WheelView) pickerView.findViewById(R.id.day);
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
                context, startYear, maxYear);
        numericWheelAdapter.setLabel(yearLabel);
        yearWheel.setViewAdapter(numericWheelAdapter);
        // Cyclic wheels wrap from the last item back to the first.
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(scrollListener);

        numericWheelAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        numericWheelAdapter.setLabel(monthLabel);
        monthWheel.setViewAdapter(numericWheelAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(scrollListener);

        // 设置显示多少个
        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);

        // The day adapter must exist before the day index is set below. Its size follows the
        // starting month's day count.
        updateDayAdapter(startYear, startMonth);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(scrollListener);

        // 显示当前的时间
        yearWheel.setCurrentItem(0);
        // Month and day wheels are zero-based, so 1 is subtracted from the stored month and day
        // numbers.
        monthWheel.setCurrentItem(startMonth - 1);
        dayWheel.setCurrentItem(startDay - 1);

        return pickerView;
    }

    /**
     * Builds the picker over the range set by SetDateRange. Here startMonth stays zero-based, so
     * it is used directly as the month index and given +1 only for updateDayAdapter.
     */
    private View createOffsetDatePicker() {
        Calendar calendar = Calendar.getInstance();
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        pickerView = inflater.inflate(
                R.layout.wheel_year_month_day_picker, null);
        yearWheel = (WheelView) pickerView.findViewById(R.id.year);
        monthWheel = (WheelView) pickerView.findViewById(R.id.month);
        dayWheel = (WheelView) pickerView.findViewById(R.id.day);
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
                context, startYear, maxYear);
        numericWheelAdapter.setLabel(yearLabel);
        yearWheel.setViewAdapter(numericWheelAdapter);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(scrollListener);

        numericWheelAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        numericWheelAdapter.setLabel(monthLabel);
        monthWheel.setViewAdapter(numericWheelAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(scrollListener);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        // startYear plus yearOffset equals maxYear, the current year, which matches the year index
        // selected below.
        updateDayAdapter(startYear + yearOffset, startMonth + 1);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(scrollListener);

        yearWheel.setCurrentItem(yearOffset);
        monthWheel.setCurrentItem(startMonth);
        dayWheel.setCurrentItem(startDay - 1);

        return pickerView;
    }

    /**
     * Replaces the day adapter with the values 1 through the month's day count. The current day
     * index is not clamped here; DayUpdateScrollListener does that after calling it.
     */
    final void updateDayAdapter(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
                context, 1, getDaysInMonth(year, month), "%02d");
        numericWheelAdapter.setLabel(dayLabel);
        dayWheel.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Expects a 1-based month. February has 29 days when the year is divisible by 4 and 28
     * otherwise. Any month outside 1 to 12 yields 30.
     */
    final int getDaysInMonth(int year, int month) {
        boolean leap = (year % 4 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return leap ? 29 : 28;
        }
        return 30;
    }


}
