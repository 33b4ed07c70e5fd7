/*
 * Dialog buttons after order printing: negative returns to MainActivity, positive passes null to
 * the print task's OverOrderPrint when a callback is set.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OrderPrintCallback implements DialogButtonListener{

    final PrintCallbackHandler holder;

    OrderPrintCallback(PrintCallbackHandler handler) {
        this.holder = handler;
    }

    @Override
    public void onNegitiveBtnClick() {
        Intent it = new Intent(holder.activity, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a running MainActivity is reused and activities above it
        // close.
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        holder.activity.startActivity(it);
    }

    @Override
    public void onPostBtnClick() {
        if (holder.activity.printTask.callback != null) {
            holder.activity.printTask.callback.OverOrderPrint(null);
        }
    }
}
