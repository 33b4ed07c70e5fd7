/*
 * Turns a network result into a Handler message. A NetInfo with code 0 has its data JSON parsed by
 * fastjson into targetClass and posted under successWhat. Any other code posts failWhat carrying
 * the NetInfo. Null or non-NetInfo results, and any exception while parsing or posting, post
 * failWhat with no payload.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

final class NetInfoDispatcher implements ResultCallback {

    final Handler handler;
    final int successWhat;
    final int failWhat;
    final Class targetClass;

    NetInfoDispatcher(Class targetClass, Handler handler, int successWhat, int failWhat) {
        this.targetClass = targetClass;
        this.handler = handler;
        this.successWhat = successWhat;
        this.failWhat = failWhat;
    }

    @Override
    public void SynDealwithFunc(Object success) {
        if (null != success && success instanceof NetInfo) {

            try {

                NetInfo netInfo = (NetInfo) success;

                if (netInfo.getCode() == 0) {
                    Object data = JSON.parseObject(netInfo.getData(), targetClass);
                    Message.obtain(handler, successWhat, data).sendToTarget();
                } else {
                    Message.obtain(handler, failWhat, netInfo).sendToTarget();
                }

            } catch (Exception e) {
                AppLog.e(e);
                Message.obtain(handler, failWhat).sendToTarget();
            }
        } else {
            Message.obtain(handler, failWhat).sendToTarget();
        }
    }

}
