/*
 * Click handler that dismisses the tip dialog and then finishes the tip activity, so both close
 * together.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class TipCloseClickListener implements View.OnClickListener {
    final TipActivity activity; final Dialog dialog;
    TipCloseClickListener(TipActivity activity, Dialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override public void onClick(View v) { this.dialog.dismiss(); activity.finish(); }
}
