/*
 * Runnable that sends the CallingHandlerSet POST with the tip listener's code and hands the reply
 * to CallingHandlerSetCallback.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class CallingHandlerSetTask
        implements Runnable {
    final TipConfirmClickListener task;

    CallingHandlerSetTask(TipConfirmClickListener tipConfirmClickListener) {
        this.task = tipConfirmClickListener;
    }

    @Override
    public void run() {
        HashMap hashmap = new HashMap();
        // The room info id is always sent as 0. Only SetHandlerCallingID varies, and it is read
        // from task.code at the moment run executes.
        hashmap.put("CallserviceRoomInfoID", 0);
        hashmap.put("SetHandlerCallingID", task.code);
        // The request names an API method and uses EXTEND_METHOD.METHOD_4, while
        // SelfServiceDeleteTask posts to a page address.
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingHandlerSet", hashmap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new CallingHandlerSetCallback(this));
    }
}
