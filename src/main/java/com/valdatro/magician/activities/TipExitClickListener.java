package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog, then finishes TipActivity; unlike the cancel listener, ringPlayer is left
 * alone.
 */
class TipExitClickListener implements View.OnClickListener {

    final TipActivity tipActivity;

    final Dialog dialog;

    TipExitClickListener(TipActivity tipAct,Dialog dig) {

        tipActivity = tipAct;
        dialog = dig;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        tipActivity.finish();
    }
}
