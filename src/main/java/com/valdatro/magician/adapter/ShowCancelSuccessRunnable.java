/*
 * Shows a 撤销成功 tip dialog on the cancelling adapter's activity, then refreshes that adapter's
 * list.
 */
package com.valdatro.magician.adapter;

import android.app.Dialog;

import com.valdatro.magician.widget.TipDialog;

class ShowCancelSuccessRunnable implements Runnable {

    final CancelOrderCallback outer;

    ShowCancelSuccessRunnable(CancelOrderCallback callback) {
        outer = callback;
    }

    @Override
    public void run() {
        TipDialog.Builder builder = new TipDialog.Builder(outer.cancelTask.host.activity);
        builder.setTitle("撤销成功");
        // The dialog's task is a DismissAndReloadTask built from this runnable and the builder.
        builder.setTask(new DismissAndReloadTask(this, builder));
        // 创建dialog
        Dialog dialog = builder.create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The list is notified as soon as show returns, without waiting for the dialog to close.
        outer.cancelTask.host.notifyDataSetChanged();
    }
}
