/*
 * Runnable that asks the server to delete one indent message by posting its message_id. A null or
 * empty resultList makes run a no-op. The callback built here keeps this task so it can reach the
 * activity again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class DeleteMessageTask implements Runnable {
    final IndentMessageActivity activity;

    DeleteMessageTask(IndentMessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        if ((activity.resultList != null) && (activity.resultList.size() > 0)) {
            // Only index 0 is sent, so each run deletes at most one message.
            params.put("message_id", activity.resultList.get(0).getMessage_id());
            // The result goes to IndentMessageDeleteCallback, which refreshes the list only on code 0.
            HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/message/message_del.aspx",
                    params,
                    null,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1,
                    new IndentMessageDeleteCallback(this));
        }
    }
}
