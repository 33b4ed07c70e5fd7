/*
 * Closes the tip prompt by stopping the ring player if one exists, dismissing the dialog and
 * finishing the tip activity.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class TipPromptDismissClickListener implements View.OnClickListener {
    final TipActivity activity; final Dialog dialog;
    TipPromptDismissClickListener(TipActivity activity, Dialog dialog) { this.activity = activity; this.dialog = dialog; }
    /**
     * ringPlayer can be null, and the check lets the prompt close without one.
     */
    @Override public void onClick(View v) { if (activity.ringPlayer != null) { activity.ringPlayer.cancelPlay(); } this.dialog.dismiss(); activity.finish(); }
}
