/*
 * Runnable that sends one POST request carrying a single message id and passes the reply to a
 * response handler built around this task; the runnables posted after the reply reach the
 * adapter's views through this task.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * Posts message_id to the message callback endpoint. The response goes to a NetResponseHandler
 * built with this task.
 */
class SelfServiceMessageCallbackTask implements Runnable {
    /**
     * The dismiss and error runnables read this field through the handler's owner to reach the
     * adapter's loading view and activity.
     */
    final SelfServiceMessageAdapter adapter;
    final int messageId;

    SelfServiceMessageCallbackTask(SelfServiceMessageAdapter adapter, int messageId) {
        this.adapter = adapter;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        // The id is boxed into the map without any check, so zero or a negative id is sent
        // unchanged.
        params.put("message_id", messageId);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api/message/message_callback.aspx", params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new NetResponseHandler(this));
    }
}
