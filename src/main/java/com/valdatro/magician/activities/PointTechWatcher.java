/*
 * Text watcher bound to one row's ClockWayBean; after each edit, the field's whole text is written
 * as that row's technician number.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.bean.ClockWayBean;

/**
 * Keeps the technician number typed for an assigned clock in the row's clock way.
 */
class PointTechWatcher implements TextWatcher {
    final ClockWayAdapter adapter;
    /**
     * The bean of the row this watcher was added for; it receives every edit, including an empty
     * string when the field is cleared.
     */
    final ClockWayBean clockWay;

    PointTechWatcher(ClockWayAdapter adapter, ClockWayBean clockWay) {
        this.adapter = adapter;
        this.clockWay = clockWay;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clockWay.setTechNo(s.toString());
    }
}
