package com.valdatro.magician.adapter;

import android.graphics.Color;

/**
 * Runs on the UI thread after a failed request: disables and greys the right title button, then
 * shows the error state.
 */
class ErrorUiRunnable implements Runnable {
  ErrorUiRunnable(DialogHost host) {
    this.owner = host;
  }

  @Override
  public void run() {
    this.owner.owner.owner.activity.getRightTextView().setEnabled(false);
    this.owner.owner.owner.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
    this.owner.owner.owner.loadingView.showError();
  }

  final DialogHost owner;
}
