package com.valdatro.magician.fragments;

import android.view.View;

class CountChangeBeginDateClickListener implements View.OnClickListener {
    final CountChangeDetailFragment fragment;

    CountChangeBeginDateClickListener(CountChangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stores target 1 first, then passes the same value to the call.
        this.fragment.dateTarget = 1;
        this.fragment.showTimePicker(1);
    }
}
