/*
 * Watches the point technician number field of one clock-way row. beforeTextChanged saves the
 * current text into a shared one-slot array, and afterTextChanged compares the new text against
 * it. Only a real change shows the confirm button, hides the hint and info views, and stores the
 * new number in the entry.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;

class TechNoTextWatcher implements TextWatcher
{
    final ClockWayBean clockWay;
    final EditText input;
    final TextView confirmView;
    final ClockWayListAdapter adapter;
    /**
     * A new array is created for each bind and shared with nothing else.
     */
    final String previousText[];
    final TextView hintView;
    final TextView infoView;

    TechNoTextWatcher(ClockWayListAdapter adapter, String previous[], EditText edittext, TextView textview,
                      TextView hintView, TextView infoView, ClockWayBean clockWay)
    {
        this.adapter = adapter;
        previousText = previous;
        input = edittext;
        confirmView = textview;
        this.hintView = hintView;
        this.infoView = infoView;
        this.clockWay = clockWay;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Replacing the text with identical text, such as setting the same number again, leaves
        // the views and the entry untouched.
        if(!previousText[0].equals(s.toString()))
        {
            // 0 is View.VISIBLE.
            confirmView.setVisibility(0);
            hintView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            clockWay.setTechNo(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
        previousText[0] = input.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
    }
}
