/*
 * Runnable that dismisses the tip dialog built by its owner and then makes the activity reached
 * through that owning undo runnable reload its data from the start.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.widget.TipDialog;

class DismissAndReloadRunnable implements Runnable {
    final CardConsumptionUndoRunnable owner;
    final TipDialog.Builder dialog;

    DismissAndReloadRunnable(CardConsumptionUndoRunnable owner, TipDialog.Builder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.getDialog().dismiss();
        owner.activity.firstLoadData();
    }
}
