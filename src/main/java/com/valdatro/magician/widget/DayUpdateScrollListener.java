/*
 * Shared scroll listener for all three wheels of WholeTimePopup. Whenever a wheel stops, it
 * rebuilds the day wheel for the chosen year and month, clamps the day index to that month, then
 * refreshes the owner's selected date. Wheel items are zero-based, hence startYear added to the
 * year index and the +1 on month.
 */
package com.valdatro.magician.widget;

import android.util.Log;

import com.valdatro.magician.thirdpart.ptr.wheel.listener.WheelScrollListener;
import com.valdatro.magician.thirdpart.ptr.timePicker.view.WheelView;

class DayUpdateScrollListener implements WheelScrollListener {
    final WholeTimePopup owner;

    DayUpdateScrollListener(WholeTimePopup owner) {
        this.owner = owner;
    }

    public void onScrollingStarted(WheelView wheel) {
    }

    public void onScrollingFinished(WheelView wheel) {
        try {
            int year = owner.startYear + owner.yearWheel.getCurrentItem();
            int month = owner.monthWheel.getCurrentItem() + 1;
            owner.updateDayAdapter(year, month);
            int current_max_day = owner.getDaysInMonth(year, month);
            // Example: with the day at index 30 (the 31st) and the month moved to one with 30
            // days, the index becomes 29.
            if (owner.dayWheel.getCurrentItem() + 1 > owner.getDaysInMonth(year, month))
                owner.dayWheel.setCurrentItem(current_max_day - 1);
            owner.updateSelectedDate();
        } catch (Exception e) {
            Log.e("DialogWholeTime", e.toString());
        }
    }
}
