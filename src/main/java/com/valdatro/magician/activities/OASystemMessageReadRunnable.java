/*
 * Runnable that sends a POST to API.shopManager.AppMessageReadStatusSet with ActionType 1,
 * MessageID 0 and the OA message type, and hands the reply to OASystemMessageReadCallback, which
 * reaches the activity through this runnable's activity field.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class OASystemMessageReadRunnable implements Runnable {
    final OASystemMessageActivity activity;

    OASystemMessageReadRunnable(OASystemMessageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("ActionType", 1);
        hashMap.put("MessageID", 0);
        hashMap.put("MessageType", MessageType.OA_MESSAGE.getValue());
        // Nothing is sent when the activity's message list is null or empty.
        if (activity.messages != null && activity.messages.size() > 0) {
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", hashMap, null,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,
                    new OASystemMessageReadCallback(this));
        }
    }
}
