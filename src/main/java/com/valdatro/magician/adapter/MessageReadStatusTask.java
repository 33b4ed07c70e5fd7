/*
 * Runnable that reports an OA message's read status to the server. It builds a request map with
 * ActionType 0, the message id and the OA message type value, and posts it to the
 * AppMessageReadStatusSet API. The response goes to a MessageReadStatusCallback that holds this
 * task.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class MessageReadStatusTask implements Runnable {
    final OASystemMessageAdapter adapter;
    final int messageId;

    MessageReadStatusTask(OASystemMessageAdapter adapter, int messageId) {
        this.adapter = adapter;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ActionType", Integer.valueOf(0));
        map.put("MessageID", Integer.valueOf(messageId));
        map.put("MessageType", Integer.valueOf(MessageType.OA_MESSAGE.getValue()));
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", map,
                null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4,
                new MessageReadStatusCallback(this));
    }
}
