/*
 * Exit handler that dismisses the dialog and finishes TipActivity. Unlike the cancel handler, it
 * does not stop the ring player.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class TipExitClickListener implements View.OnClickListener {

    final TipActivity tipActivity;

    final Dialog dialog;

    TipExitClickListener(TipActivity tipActivity,Dialog dialog) {

        this.tipActivity = tipActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        tipActivity.finish();
    }
}
