/*
 * Watches a technician-number field in a clock-way row. When the text really changes, it puts the
 * row's status views back to the pending state and copies the new number into the row's bean.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;

class ClockWayAdapterTechNoTextWatcher implements TextWatcher {
    /**
     * previousText is a one-element holder. beforeTextChanged writes it and afterTextChanged reads
     * it.
     */
    final ClockWayAdapter owner; final String[] previousText; final EditText editText; final TextView pendingView; final TextView checkedView; final TextView errorView; final ClockWayBean clockWay;
    ClockWayAdapterTechNoTextWatcher(ClockWayAdapter owner, String[] previousText, EditText editText, TextView pendingView, TextView checkedView, TextView errorView, ClockWayBean clockWay) { this.owner = owner; this.previousText = previousText; this.editText = editText; this.pendingView = pendingView; this.checkedView = checkedView; this.errorView = errorView; this.clockWay = clockWay; }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { previousText[0] = editText.getText().toString(); }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    /**
     * Comparing against the snapshot skips edits that leave the text unchanged, such as setText
     * with identical content. In that case the status views keep their checked or error state.
     */
    @Override public void afterTextChanged(Editable str) { if (!previousText[0].equals(str.toString())) { pendingView.setVisibility(android.view.View.VISIBLE); checkedView.setVisibility(android.view.View.GONE); errorView.setVisibility(android.view.View.GONE); clockWay.setTechNo(str.toString()); } }
}
