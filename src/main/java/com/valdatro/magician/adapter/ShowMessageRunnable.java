/*
 * Shows the message text of a network result as a custom toast through ToastMessages.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ToastMessages;

/**
 * 展示信息
 */
class ShowMessageRunnable implements Runnable {
    final NetInfo info;
    final NetResultCallback owner;

    ShowMessageRunnable(NetResultCallback owner, NetInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        ToastMessages.showCustomMessage(info.getMsg());
    }
}
