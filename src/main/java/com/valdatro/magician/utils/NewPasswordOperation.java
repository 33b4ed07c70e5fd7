/*
 * Sends a new-password request: OperationGet copies the user number, new password, auth code and
 * shop code from the caller's map and posts them to a fixed endpoint, with the reply delivered to
 * the shared handler. ToDealWith then turns that reply into a NetInfo. The handler must be a
 * TypedHandler, because OperationGet casts it to tag the request.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.DataOperation;
import com.valdatro.magician.info.NetInfo;

import java.util.HashMap;

public class NewPasswordOperation implements DataOperation {

    private Handler handler;
    private Context context;

    public NewPasswordOperation(Handler _handler, Context _context) {
        handler = _handler;
        this.context = _context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object OperationGet(Object params) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The cast throws if params is not a HashMap, and any absent key is copied as null.
        HashMap<String, String> OldMap = (HashMap<String, String>) params;
        try {
            map.put("user_no", OldMap.get("user_no"));
            map.put("new_pwd", OldMap.get("new_pwd"));
            map.put("auth_code", OldMap.get("auth_code"));
            map.put("shopcode", OldMap.get("shopcode"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClientConnector.EXTEND_METHOD method = HttpClientConnector.EXTEND_METHOD.METHOD_1;
        HttpClientConnector.REQUSET_TYPE requestType = HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST;

        ((TypedHandler) handler).setCurrentType(4);
        // The handler was tagged with type 4 just before this call, so its reply can be told apart
        // from others.
        HttpClientConnector.HttpClientRequestCommon(
                "https://shop.example/api/admininfo/new_password.aspx", map, handler, requestType,
                method, null);

        // The reply arrives later through the handler, so nothing useful is returned here.
        return null;
    }

    @Override
    public int OperationPut(Object object) {
        return 0;
    }

    @Override
    public void OperationGet(Object object0, Object object1) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public Object ToDealWith(Object data) {
        NetInfo result = null;
        HashMap<String, Object> mapParam = (HashMap<String, Object>) data;
        // A missing "type" entry throws a NullPointerException, and a non-numeric one throws a
        // NumberFormatException; any type other than 1 yields null.
        int type = Integer.parseInt(mapParam.get("type").toString());
        if (type == 1) {
            result = JSON.parseObject((String) mapParam.get("content"),
                    NetInfo.class);
        }
        return result;
    }

}
