/*
 * Timer task whose every run sends empty message 1 to the activity's countdownHandler, so the
 * handling happens on that handler's thread instead of the timer thread.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class ChangeBindingRestartTimerTask extends TimerTask {
  final ChangeBindingActivity.BindingResponseHandler handler;
  final ChangeBindingActivity activity;

  ChangeBindingRestartTimerTask(ChangeBindingActivity.BindingResponseHandler handler, ChangeBindingActivity activity) {
    this.handler = handler;
    this.activity = activity;
  }

  @Override public void run() {
    activity.countdownHandler.sendEmptyMessage(1);
  }
}
