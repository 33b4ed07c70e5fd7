/*
 * Submits a verification-code check to the server and turns replies into NetInfo. OperationGet
 * maps user_no to telephone, copies auth_code and auth_type into the request, marks the handler
 * with type 3 and posts through HttpClientConnector with that handler; ToDealWith parses a reply
 * map.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.DataOperation;
import com.valdatro.magician.info.NetInfo;

import java.util.HashMap;

public class AuthCodeChecker implements DataOperation {

	private Handler handler;
	private Context context;

	public AuthCodeChecker(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public int OperationPut(Object object) {

		return 0;
	}

	@Override
	public Object OperationGet(Object params) {
		HashMap<String, Object> requestParameters = new HashMap<String, Object>();
		// The cast sits outside the try, so params that is not a HashMap throws to the caller;
		// absent keys are sent as null values.
		HashMap<String, Object> paramsMap = (HashMap<String, Object>) params;
		try {
			requestParameters.put("telephone", paramsMap.get("user_no"));
			requestParameters.put("auth_code", paramsMap.get("auth_code"));
			requestParameters.put("auth_type", paramsMap.get("auth_type"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		((TypedHandler) handler).setCurrentType(3);
		String url = "https://service.example/api/hos_app/v1/user/check_authcode";
		HttpClientConnector.HttpClientRequestCommon(url, requestParameters,
				handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

		return null;
	}

	@Override
	public Object ToDealWith(Object data) {
		NetInfo netInfo = null;
		HashMap<String, String> dataMap = (HashMap<String, String>) data;
		// A missing type entry throws NullPointerException; only type 1 is parsed from content,
		// and any other type returns null.
		int type = Integer.parseInt(dataMap.get("type").toString());
		if (type == 1) {
			String dataString = dataMap.get("content");
			netInfo = JSON.parseObject(dataString, NetInfo.class);
		}
		return netInfo;
	}

	@Override
	public void OperationGet(Object object0, Object object1) {

	}

}
