/*
 * Cancel handler for the tip dialog: it stops the ring player if there is one, dismisses the
 * dialog and finishes TipActivity.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class TipActivityCancelClickListener implements View.OnClickListener {

    final TipActivity tipActivity;

    final Dialog dialog;

    TipActivityCancelClickListener(TipActivity tipActivity, Dialog dialog) {

        this.tipActivity = tipActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ringPlayer can be null, so it is checked before cancelPlay.
        if (tipActivity.ringPlayer != null) {
            tipActivity.ringPlayer.cancelPlay();
        }

        dialog.dismiss();
        tipActivity.finish();
    }
}
