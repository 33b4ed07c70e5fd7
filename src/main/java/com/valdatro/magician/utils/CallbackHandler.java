/*
 * Handler that passes each message's HashMap payload to the owning TimerManager's listener through
 * onBeanOut. The payload is dropped when no listener is set.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class CallbackHandler extends Handler {
    final TimerManager owner;

    CallbackHandler(TimerManager timerManager) {
        this.owner = timerManager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A non-HashMap obj throws ClassCastException here, and a null obj reaches the listener as
        // null.
        HashMap hashMap = (HashMap) message.obj;
        if (this.owner.listener != null) {
            this.owner.listener.onBeanOut(hashMap);
        }
    }
}
