/*
 * After each edit, copies the technician-number field's text into the ClockWayBean this watcher
 * was created with, alongside the ClockWayAdapter of the row that built it.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.bean.ClockWayBean;

/**
 * Keeps the technician number chosen for an assigned board in the row's clock way.
 */
class SelectTechWatcher implements TextWatcher {
    final ClockWayAdapter adapter;
    final ClockWayBean clockWay;

    SelectTechWatcher(ClockWayAdapter adapter, ClockWayBean clockWay) {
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
        // Overwrites with the full current text every time, so clearing the field leaves an empty
        // technician number on the bean.
        clockWay.setTechNo(s.toString());
    }
}
