/*
 * Runnable that posts a read-status update for function messages to the server. It sends action
 * type 1 and message id 0, and passes the reply to a SynDealwithHandler built from this task.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class MessageReadStatusTask implements Runnable {

	final FunctionMessageActivity activity;

	MessageReadStatusTask(FunctionMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Sets the read status of the function messages on the server
		HashMap<String, Object> messageInfo = new HashMap<String, Object>();
		messageInfo.put("ActionType", 1);
		messageInfo.put("MessageID", 0);
		messageInfo.put("MessageType", MessageType.FUNCTION_MESSAGE.getValue());

		// The request is skipped when the activity's message list is null or empty, so in that
		// case nothing is sent.
		if (activity.messages != null && activity.messages.size() > 0) {

			HttpClientConnector.HttpClientRequestCommon(
					"API.shopManager.AppMessageReadStatusSet", messageInfo,
					null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_4, new SynDealwithHandler(this));
		}
	}
}
