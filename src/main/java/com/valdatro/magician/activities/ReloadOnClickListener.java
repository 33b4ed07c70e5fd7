/*
 * Dialog listener that, for any button, closes the dialog and then calls firstLoadData on the card
 * consumption details activity passed as the second constructor argument.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ReloadOnClickListener implements DialogInterface.OnClickListener {
    private final CardConsumptionDetailsActivity parentActivity;
    private final CardConsumptionDetailsActivity activity;

    ReloadOnClickListener(CardConsumptionDetailsActivity parentActivity, CardConsumptionDetailsActivity
            cardConsumptionDetailsActivity) {
        this.parentActivity = parentActivity;
        this.activity = cardConsumptionDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismissing comes first, so the dialog is already gone when the load begins.
        dialogInterface.dismiss();
        //关闭对话框后重新加载数据
        activity.firstLoadData();
    }
}
