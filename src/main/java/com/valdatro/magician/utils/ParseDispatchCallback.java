/*
 * Wraps a ResultCallback so each raw result is posted to the main-thread handler, where a
 * ParseResultRunnable parses it and calls the wrapped callback.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.callbacks.ResultCallback;

/**
 * 切换到主线程解析响应结果并回调
 */

final class ParseDispatchCallback implements ResultCallback {
    final ResultCallback callback;
    /**
     * Class that the response's data string is parsed into.
     */
    final Class dataType;

    ParseDispatchCallback(ResultCallback callback, Class clazz) {
        this.callback = callback;
        dataType = clazz;
    }

    @Override
    public void SynDealwithFunc(Object object) {
        AppLoader.getmMainThreadHandler().post(new ParseResultRunnable(this, object));
    }

}
