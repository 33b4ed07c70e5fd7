/*
 * Click handler for the tip dialog. It stops the ring player if one exists, dismisses the dialog,
 * and finishes the TipActivity, in that order.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.view.View;

class TipDismissClickListener implements android.view.View.OnClickListener
{
    final Dialog dialog;
    final TipActivity tipActivity;

    TipDismissClickListener(TipActivity activity, Dialog dialog)
    {
        tipActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        if(tipActivity.ringPlayer != null)
            tipActivity.ringPlayer.cancelPlay();
        dialog.dismiss();
        tipActivity.finish();
    }
}
