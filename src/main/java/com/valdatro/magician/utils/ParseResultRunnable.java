/*
 * Runs on the main thread and decides what the wrapped callback receives: the parsed data object,
 * the NetInfo itself, or a new NetInfo with code 1105.
 */
package com.valdatro.magician.utils;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.info.NetInfo;

import org.apache.http.util.TextUtils;

class ParseResultRunnable implements Runnable {
    final ParseDispatchCallback parser;
    final Object data;

    ParseResultRunnable(ParseDispatchCallback callback, Object result) {
        parser = callback;
        data = result;
    }

    @Override
    public void run() {
        if (null != data && data instanceof NetInfo) {
            try {
                NetInfo info = (NetInfo) data;
                // Code 0 with empty data, like any nonzero code, passes the NetInfo itself.
                if (info.getCode() == 0) {
                    if (TextUtils.isEmpty(info.getData())) {
                        parser.callback.SynDealwithFunc(info);
                    } else {
                        Object object = JSON.parseObject(info.getData(), parser.dataType);
                        parser.callback.SynDealwithFunc(object);
                    }
                } else {
                    parser.callback.SynDealwithFunc(info);
                }
            } catch (Exception e) {
                // Catches parse errors and also any exception thrown by the wrapped callback,
                // which is then called again with code 1105.
                AppLog.e(e);
                parser.callback.SynDealwithFunc(new NetInfo(1105));
            }
        } else {
            parser.callback.SynDealwithFunc(new NetInfo(1105));
        }
    }
}
