/*
 * Answers the two buttons of a print dialog for the activity held by PrintCallbackHandler. The
 * negative button returns to MainActivity, and the other button ends the order print through the
 * print task's callback.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OrderManualPrintCallback implements DialogButtonListener {
  final PrintCallbackHandler parent;

  OrderManualPrintCallback(PrintCallbackHandler parent) {
    this.parent = parent;
  }

  @Override public void onNegitiveBtnClick() {
    Intent intentReturn = new Intent(parent.activity, MainActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes the activities above
    // it instead of stacking a new copy.
    intentReturn.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    parent.activity.startActivity(intentReturn);
  }

  @Override public void onPostBtnClick() {
    // With no callback set, this button does nothing; otherwise OverOrderPrint always receives
    // null.
    if (null != parent.activity.printTask.callback) {
      parent.activity.printTask.callback.OverOrderPrint(null);
    }
  }
}
