/*
 * Shows the server message from a failed fee list reply in the CardConsumptionAdapter's result
 * dialog. FetchFeeListCallback posts it to the UI thread.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;

class FetchFeeListShowMessageRunnable implements Runnable {
    final FetchFeeListCallback callback;
    final NetInfo info;

    FetchFeeListShowMessageRunnable(FetchFeeListCallback callback, NetInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        this.callback.task.presenter.showResultDialog(info.getMsg());
    }
}
