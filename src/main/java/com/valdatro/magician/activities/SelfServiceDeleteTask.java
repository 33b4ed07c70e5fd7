/*
 * Runnable that sends a POST deleting the first message in the activity's messages list, with
 * MessageDeleteCallback handling the reply.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class SelfServiceDeleteTask
        implements Runnable {
    final SelfServiceMessageActivity activity;

    SelfServiceDeleteTask(SelfServiceMessageActivity selfServiceMessageActivity) {
        activity = selfServiceMessageActivity;
    }

    @Override
    public void run() {
        HashMap hashmap = new HashMap();
        // A null or empty list sends no request, so the callback is never called.
        if (null != activity.messages && activity.messages.size() > 0) {
            // Only index 0 is deleted per run; later messages stay until run is called again.
            hashmap.put("message_id", activity.messages.get(0).getMessage_id());
            HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/message/message_del.aspx", hashmap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new MessageDeleteCallback(this));
        }
    }
}
