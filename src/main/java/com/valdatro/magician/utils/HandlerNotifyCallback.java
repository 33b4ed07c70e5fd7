/*
 * Turns a network result into a Message on the given Handler, picking the success or failure what
 * code by the type of the result.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

final class HandlerNotifyCallback implements ResultCallback {

    final Handler handler;
    final int successWhat;
    final int failureWhat;

    HandlerNotifyCallback(Handler handler, int successWhat,
            int failureWhat) {
        this.handler = handler;
        this.successWhat = successWhat;
        this.failureWhat = failureWhat;
    }


    @Override
    public void SynDealwithFunc(Object result) {
        // Null and any result that is not a NetInfo both post failureWhat with no obj; a NetInfo
        // is posted as msg.obj with successWhat.
        if (result != null && result instanceof NetInfo) {
            Message.obtain(handler, successWhat, (NetInfo) result).sendToTarget();
        } else {
            Message.obtain(handler, failureWhat).sendToTarget();
        }
    }
}
