/*
 * Touch handler that makes the right check box exclusive: on press-down, if it is unchecked, it
 * checks it, unchecks the left box, clears the key field and hides the content view.
 */
package com.valdatro.magician.activities;

import android.view.MotionEvent;
import android.view.View;

class ExclusiveCheckTouchListener implements View.OnTouchListener {
    final UrgeClockActivity activity;

    ExclusiveCheckTouchListener(UrgeClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            if (!activity.rightCheckBox.isChecked()) {
                activity.rightCheckBox.setChecked(true);
                activity.leftCheckBox.setChecked(false);
                activity.keyEdit.setText("");
                activity.contentView.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true consumes every touch, so the touched view's own click handling does not
        // run.
        return true;
    }
}
