/*
 * Runnable that shows a network result's message as a toast when run; it keeps the consumption
 * callback but reads only the result.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ToastMessages;

class ToastMessageTask implements Runnable {
    final UserConsumptionNetResultCallback outer;
    final NetInfo info;

    ToastMessageTask(UserConsumptionNetResultCallback callback, NetInfo info) {
        this.outer = callback;
        this.info = info;
    }

    @Override
    public void run() {
        ToastMessages.showCustomMessage(this.info.getMsg());
    }
}
