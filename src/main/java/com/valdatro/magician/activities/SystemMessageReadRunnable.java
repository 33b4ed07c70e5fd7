/*
 * Task that sends a read-status request for system messages when the activity has at least one
 * message. The request has no handler, and its callback is a SyncDealCallback that wraps this
 * task.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

//消息相关的辅助类
class SystemMessageReadRunnable implements Runnable {
    final SystemMessageActivity activity;
    SystemMessageReadRunnable(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, Object> args = new HashMap<>();

        // ActionType 1 and MessageID 0 are sent unchanged together with the system message type
        // value.
        args.put("ActionType", 1);
        args.put("MessageID", 0);
        args.put("MessageType", MessageType.SYSTEM_MESSAGE.getValue());

        // If messages is null or empty, nothing is sent, although the args map has already been
        // built.
        if (activity.messages != null && activity.messages.size() > 0) {
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", args, null,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, new SyncDealCallback(this));
        }
    }
}
