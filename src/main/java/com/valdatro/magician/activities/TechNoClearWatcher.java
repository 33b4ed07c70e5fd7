/*
 * Watches a technician-number field in a clock-way row. After any edit it shows the pending
 * status, hides the checked and error views and writes the text into the row's bean.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;

class TechNoClearWatcher implements TextWatcher {
    final ClockWayAdapter owner; final TextView pendingView; final TextView checkedView; final TextView errorView; final ClockWayBean clockWay;
    TechNoClearWatcher(ClockWayAdapter owner, TextView pendingView, TextView checkedView, TextView errorView, ClockWayBean clockWay) { this.owner = owner; this.pendingView = pendingView; this.checkedView = checkedView; this.errorView = errorView; this.clockWay = clockWay; }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    /**
     * No before-text snapshot is kept, so every change resets the status. This includes setText
     * calls that leave the text the same.
     */
    @Override public void afterTextChanged(Editable str) { pendingView.setVisibility(View.VISIBLE); checkedView.setVisibility(View.GONE); errorView.setVisibility(View.GONE); clockWay.setTechNo(str.toString()); }
}
