/*
 * Runnable that shows a success dialog titled 撤销成功 (undo succeeded) for
 * CardConsumptionDetailsActivity. The dialog's task is a DismissAndReloadRunnable built from this
 * runnable and the builder, which reaches the activity through the package-visible activity field.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;

import com.valdatro.magician.widget.TipDialog;

class CardConsumptionUndoRunnable implements Runnable {
    private final CardConsumptionDetailsActivity.ResponseHandler adapter;
    final CardConsumptionDetailsActivity activity;

    CardConsumptionUndoRunnable(CardConsumptionDetailsActivity.ResponseHandler adapter,
                                CardConsumptionDetailsActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void run() {
        TipDialog.Builder builder = new TipDialog.Builder(activity);
        builder.setTitle("撤销成功");
        builder.setTask(new DismissAndReloadRunnable(this, builder));
        Dialog mSuccDialog = builder.create();
        // A tap outside the dialog leaves it open; the back key is not governed by this setting.
        mSuccDialog.setCanceledOnTouchOutside(false);
        if (!mSuccDialog.isShowing()) {
            mSuccDialog.show();
        }
    }
}
