/*
 * Shows a tip dialog titled "撤销成功" (revoke succeeded) on the activity reached through
 * callback.owner.owner, with a DismissDialogTask built from this runnable and the builder. The
 * dialog ignores touches outside it, and the same owner is then refreshed so its list redraws.
 */
package com.valdatro.magician.adapter;

import android.app.Dialog;

import com.valdatro.magician.widget.TipDialog;

class CancelSuccessTask implements Runnable {

    final NetResultCallback callback;

    CancelSuccessTask(NetResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        TipDialog.Builder builder = new TipDialog.Builder(callback.owner.owner.activity);
        builder.setTitle("撤销成功");
        builder.setTask(new DismissDialogTask(this, builder));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing())
            dialog.show();
        callback.owner.owner.notifyDataSetChanged();
    }

}
