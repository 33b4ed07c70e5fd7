package com.valdatro.magician.fragments;

import android.view.View;

class CountChangeEndDateClickListener implements View.OnClickListener {
    final CountChangeDetailFragment fragment;

    CountChangeEndDateClickListener(CountChangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stores target 2 first, then passes the same value to the call.
        this.fragment.dateTarget = 2;
        this.fragment.showTimePicker(2);
    }
}
