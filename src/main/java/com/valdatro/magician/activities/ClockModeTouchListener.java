package com.valdatro.magician.activities;

import android.view.MotionEvent;
import android.view.View;

class ClockModeTouchListener implements View.OnTouchListener {
    final UrgeClockActivity activity;

    ClockModeTouchListener(UrgeClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN, this switches to tech mode only if it is not already selected. It clears
        // the key input and hides the clear view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!this.activity.leftCheckBox.isChecked()) {
                this.activity.leftCheckBox.setChecked(true);
                this.activity.rightCheckBox.setChecked(false);
                this.activity.keyEdit.setText("");
                this.activity.contentView.setVisibility(View.INVISIBLE);
            }
        }
        // The touch is always consumed, so the checkbox never handles it itself.
        return true;
    }
}
