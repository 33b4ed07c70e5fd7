/*
 * Sends one message id as the message_id field of a POST request through HttpClientConnector with
 * EXTEND_METHOD.METHOD_1, and hands the reply to MessageResultCallback.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

 class MessageCallbackTask implements Runnable {
        final MessageAdapter outer;
        final long messageId;
        MessageCallbackTask(MessageAdapter outer,long messageId){this.outer=outer;this.messageId=messageId;}
        
		@Override
		public void run() {

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("message_id", messageId);

			HttpClientConnector.HttpClientRequestCommon(
                    "https://api.example/api/message/message_callback.aspx", map, null,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
					new MessageResultCallback(this));

		}
    }
