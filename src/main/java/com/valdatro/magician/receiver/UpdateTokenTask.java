/*
 * Runnable that POSTs the stored telephone and a new push client id to the push server's
 * token-update endpoint through HttpClientConnector, and ignores the result. PushMessageReceiver
 * creates it when the client id changes while the user is logged in.
 */
package com.valdatro.magician.receiver;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;

class UpdateTokenTask implements Runnable {
	final PushMessageReceiver receiver;
	final String pushToken;
	
	UpdateTokenTask(PushMessageReceiver receiver, String pushToken) {
		this.receiver = receiver;
		this.pushToken = pushToken;
	}
	
	@Override
	public void run() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Read when run executes, not when the task is created.
		String telephone = MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone();
		params.put("telephone", telephone);
		params.put("push_token", this.pushToken);
		String serverUrl = "https://push-server.example/api/adminlogin/update_getui_token.aspx";		
		HttpClientConnector.HttpClientRequestCommon(serverUrl, params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
}
