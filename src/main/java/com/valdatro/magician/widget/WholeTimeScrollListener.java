/*
 * Reacts when a wheel of a TimePickerPopup stops scrolling: it adjusts the popup's other wheels,
 * then asks the popup to update the selected time. Modes 0 and 3 rebuild the day wheel for the
 * chosen year and month. Mode 0 also limits hours and minutes when the chosen date equals the base
 * date. Mode 1 keeps the hour and minute wheels in step using the last hour index seen. The
 * listener reads and writes the popup's wheel and date fields directly.
 */
package com.valdatro.magician.widget;

import android.util.Log;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.wheel.listener.WheelScrollListener;
import com.valdatro.magician.thirdpart.ptr.timePicker.view.WheelView;

import java.util.Calendar;

class WholeTimeScrollListener implements WheelScrollListener {
	final TimePickerPopup dialog;
	
	/**
	 * Hour-wheel index seen when the wheel last settled in mode 1; it starts at 0.
	 */
	private int lastIndex;
	
	WholeTimeScrollListener(TimePickerPopup dialog) {
		this.dialog = dialog;
		this.lastIndex = 0;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		
		if (dialog.mode==0) {
			// The base date is read again on every settle, from initialDate or, when that is null,
			// from the current clock.
			Calendar calendar = Calendar.getInstance();
			if (dialog.initialDate != null) {
				calendar.setTime(dialog.initialDate);
			}
			dialog.startYear = calendar.get(Calendar.YEAR);
			dialog.month = calendar.get(Calendar.MONTH) + 1;
			dialog.day = calendar.get(Calendar.DAY_OF_MONTH);
			dialog.hour = calendar.get(Calendar.HOUR_OF_DAY);
			dialog.minute = calendar.get(Calendar.MINUTE);
			
			int year = dialog.startYear + dialog.yearWheel.getCurrentItem();
			int month = dialog.monthWheel.getCurrentItem() + 1;
			dialog.setupDayWheel(year, month);
			
			int daysInMonth = dialog.getDaysInMonth(year, month);
			// Clamps the day after the month changes. For example, day index 30 (the 31st) with
			// April selected gives 31 > 30, so the index becomes 29.
			if (dialog.dayWheel.getCurrentItem() + 1 > dialog.getDaysInMonth(year, month)) {
				dialog.dayWheel.setCurrentItem(daysInMonth - 1);
			}
			if (dialog.yearWheel.getCurrentItem() == 0 && dialog.monthWheel.getCurrentItem() + 1 == dialog.month 
					&& dialog.dayWheel.getCurrentItem() + 1 == dialog.day) {
				dialog.useCurrentTime = true;
			} else {
				dialog.useCurrentTime = false;
			}
			if (!dialog.useCurrentTime) {
				dialog.setupHourWheelFrom(0);
				dialog.updateMinuteWheelFromNow(false);
			} else {
				// At 23:59 no later time is left on the base day, so a message is shown and the
				// popup closes.
				if (dialog.hour == 23 && dialog.minute >= 59) {
					dialog.showMessage(dialog.context, dialog.context.getString(R.string.chose_tomorow_time));
					dialog.dismiss();
				} else {
					if (dialog.minute < 59) {// 0~58
						dialog.setupHourWheelFrom(dialog.hour);
						if (dialog.hourWheel.getCurrentItem() == 0) {
							dialog.updateMinuteWheelFromNow(true);
							if (dialog.minuteItems.size() == 1) {
								dialog.minuteWheel.setCurrentItem(0);
							}
						} else {
							dialog.updateMinuteWheelFromNow(false);
						}
					} else {// == 59
						// Only minute 59 reaches this branch, since calendar minutes stop at 59;
						// the hours then start one later.
						dialog.setupHourWheelFrom(dialog.hour + 1);
						dialog.updateMinuteWheelFromNow(false);
					}
				}
			}
		} else if(dialog.mode==3) {
			Calendar calendar = Calendar.getInstance();
			if (dialog.initialDate != null) {
				calendar.setTime(dialog.initialDate);
			}
			dialog.startYear = calendar.get(Calendar.YEAR);
			dialog.month = calendar.get(Calendar.MONTH) + 1;
			dialog.day = calendar.get(Calendar.DAY_OF_MONTH);
			dialog.hour = calendar.get(Calendar.HOUR_OF_DAY);
			dialog.minute = calendar.get(Calendar.MINUTE);
			
			int year = dialog.startYear + dialog.yearWheel.getCurrentItem();
			int month = dialog.monthWheel.getCurrentItem() + 1;
			dialog.setupDayWheel(year, month);
			
			int daysInMonth = dialog.getDaysInMonth(year, month);
			if (dialog.dayWheel.getCurrentItem() + 1 > dialog.getDaysInMonth(year, month)) {
				dialog.dayWheel.setCurrentItem(daysInMonth - 1);
			}
			dialog.setupHourWheelFrom(0);
			dialog.updateMinuteWheelFromNow(false);
			} else if (dialog.mode == 1) {
			if (dialog.hourWheel.getCurrentItem() == 0 && wheel == dialog.hourWheel) {
				dialog.updateMinuteWheel(true);
				int newIndex = dialog.hourWheel.getCurrentItem();
				// Moving onto hour index 0 from another hour shifts the minute selection back by
				// 2, floored at 0. For example, index 5 becomes 3.
				if(lastIndex != 0) {
					if(dialog.minuteWheel.getCurrentItem() < 2) {
						dialog.minuteWheel.setCurrentItem(0);
					} else {
						dialog.minuteWheel.setCurrentItem(dialog.minuteWheel.getCurrentItem() - 2);
					}
				}
				lastIndex = newIndex;
			} else {
				if(wheel == dialog.hourWheel) {
					if(lastIndex == 0) {
						// Leaving hour index 0 shifts the minute selection forward by 2, which
						// reverses the shift above.
						dialog.minuteWheel.setCurrentItem(dialog.minuteWheel.getCurrentItem() + 2);
					}
					lastIndex = dialog.hourWheel.getCurrentItem();
					dialog.updateMinuteWheel(false);
				}
				 
			}
			// Settling on the last minute item rolls over: the hour advances by one and the minute
			// goes to the first item.
			if(dialog.minuteWheel.getCurrentItem() == dialog.minuteWheel.getViewAdapter().getItemsCount() -1 
					&& wheel == dialog.minuteWheel) {
				dialog.hourWheel.setCurrentItem(dialog.hourWheel.getCurrentItem() + 1);
				int newIndex = dialog.hourWheel.getCurrentItem();
				lastIndex = newIndex;
				dialog.updateMinuteWheel(false);
				dialog.minuteWheel.setCurrentItem(0);
			}
		}

		// Errors while updating are logged and dropped, so a failure does not escape the scroll
		// callback.
		try {
			dialog.updateSelectedTime();
		}catch(Exception e) {
			Log.e("DialogWholeTime", e.toString());
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}
}
