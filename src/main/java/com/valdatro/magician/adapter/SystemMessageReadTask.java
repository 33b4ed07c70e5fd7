/*
 * Runnable that marks one system message as read by POSTing ActionType 0, the message id and the
 * system message type to AppMessageReadStatusSet with METHOD_4. The reply goes to a
 * SynResultCallback that holds this task, so it can reach the id and the owning
 * SystemMessageAdapter.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class SystemMessageReadTask implements Runnable {
    final int messageId;
    final SystemMessageAdapter owner;

    SystemMessageReadTask(SystemMessageAdapter owner, int messageId) {
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ActionType",0);
        map.put("MessageID",messageId);
        map.put("MessageType", MessageType.SYSTEM_MESSAGE.getValue());
        // The headers argument is null. The callback reads messageId and owner back through this
        // task, so both fields must stay set.
        HttpClientConnector.HttpClientRequestCommon(
                "API.shopManager.AppMessageReadStatusSet",
                map,
                null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4,
                new SynResultCallback(this)
        );
    }
}
