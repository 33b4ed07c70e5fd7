package com.valdatro.magician.activities;

import java.util.TimerTask;

class ChangeBindingTimerTask2 extends TimerTask {
  final ChangeBindingActivity.BindingResponseHandler handler;
  final ChangeBindingActivity activity;

  ChangeBindingTimerTask2(ChangeBindingActivity.BindingResponseHandler handler, ChangeBindingActivity activity) {
    this.handler = handler;
    this.activity = activity;
  }

  @Override public void run() {
    activity.countdownHandler.sendEmptyMessage(1);
  }
}
