/*
 * Runnable that sends the message id as message_id in a POST through HttpClientConnector, handing
 * over a MessageCallbackHandler that receives the result and can reach this request's adapter.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class MessageCallbackRequest implements Runnable{
	final OrderMessageAdapter owner;
	final int messageId;

	MessageCallbackRequest(OrderMessageAdapter adapter, int messageId){
		owner = adapter;
		this.messageId = messageId;
	}
	@Override
	public void run() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("message_id", messageId);
		HttpClientConnector.HttpClientRequestCommon(
				"https://shop-service.example/api/message/message_callback.aspx", map, null,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
				new MessageCallbackHandler(this));
	}
}
