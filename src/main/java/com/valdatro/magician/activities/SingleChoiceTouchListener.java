/*
 * On a finger-down while preTechCheck is unchecked, checks preTechCheck and unchecks preRoomCheck,
 * so the two boxes act as a single choice; returning true consumes every touch event, including
 * ones that change nothing.
 */
package com.valdatro.magician.activities;

import android.view.MotionEvent;
import android.view.View;

class SingleChoiceTouchListener implements View.OnTouchListener {
  final AddAppointmentNewActivity activity;

  SingleChoiceTouchListener(AddAppointmentNewActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.views.preTechCheck.isChecked()) {
      activity.views.preRoomCheck.setChecked(false);
      activity.views.preTechCheck.setChecked(true);
    }
    return true;
  }
}
