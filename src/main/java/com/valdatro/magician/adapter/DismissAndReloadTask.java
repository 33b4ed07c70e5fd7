/*
 * Closes the tip dialog held by the builder, then asks the activity reached through the
 * ShowCancelSuccessRunnable chain to reload its data.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.widget.TipDialog;

class DismissAndReloadTask implements Runnable {
    final ShowCancelSuccessRunnable outer;
    final TipDialog.Builder dialogHolder;

    DismissAndReloadTask(ShowCancelSuccessRunnable showCancelSuccessRunnable, TipDialog.Builder builder) {
        outer = showCancelSuccessRunnable;
        dialogHolder = builder;
    }

    @Override
    public void run() {
        dialogHolder.getDialog().dismiss();
        outer.outer.cancelTask.host.activity.refreshData();
    }
}
