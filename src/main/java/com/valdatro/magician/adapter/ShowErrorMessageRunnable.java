/*
 * Runnable that shows the reply's message text in a dialog through the fee query task's owner,
 * reached from the FeeListCallback that created it.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;

class ShowErrorMessageRunnable implements Runnable {

    final FeeListCallback owner;
    final NetInfo info;

    ShowErrorMessageRunnable(FeeListCallback feeListCallback, NetInfo info) {
        this.owner = feeListCallback;
        this.info = info;
    }

    @Override
    public void run() {
        owner.controller.owner.showMessageDialog(info.getMsg());
    }
}
