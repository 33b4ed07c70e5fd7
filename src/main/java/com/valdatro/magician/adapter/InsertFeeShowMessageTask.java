/*
 * Runnable that passes a network result's message to showResultDialog on the owner reached through
 * the callback's outer chain.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;

class InsertFeeShowMessageTask implements Runnable {
    final DataResultCallback outer;
    final NetInfo info;

    InsertFeeShowMessageTask(DataResultCallback callback, NetInfo info) {
        this.outer = callback;
        this.info = info;
    }

    @Override
    public void run() {
        this.outer.outer.owner.showResultDialog(this.info.getMsg());
    }
}
