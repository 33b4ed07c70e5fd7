/*
 * Runs on the UI thread when marking a message read fails: it disables the activity's right-hand
 * text button, greys its text and puts the adapter's loading view into its error state.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

class ErrorUiRunnable implements Runnable {
  ErrorUiRunnable(MessageReadStatusCallback host) {
    this.owner = host;
  }

  @Override
  public void run() {
    this.owner.owner.adapter.activity.getRightTextView().setEnabled(false);
    this.owner.owner.adapter.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
    this.owner.owner.adapter.loadingView.showError();
  }

  final MessageReadStatusCallback owner;
}
