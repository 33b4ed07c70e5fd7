/*
 * Dialog button handler that closes its dialog whichever button was pressed, ignoring the which
 * argument.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final ChangeRoomStateActivity activity;

  DialogDismissListener(ChangeRoomStateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
