/*
 * Sends an admin auth-code request and turns a server reply into a NetInfo. OperationGet copies
 * the caller's auth_type and phone_num into a new map, marks the shared handler with request type
 * 1, starts a POST through HttpClientConnector and returns null. ToDealWith takes a map holding
 * type and content and parses content as JSON into a NetInfo.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.callbacks.DataOperation;
import com.valdatro.magician.info.NetInfo;

import java.util.HashMap;

public class AdminAuthCallback implements DataOperation {

    /**
     * Must be a TypedHandler, because OperationGet casts it to set the request type before
     * sending.
     */
    private Handler handler;

    private Context context;

    public AdminAuthCallback (Handler handler , Context context) {
        this.handler = handler;
        this.context = context;
    }


    @Override
    public void OperationGet (Object postData , Object data1) {

    }

    @Override
    public int OperationPut (Object data) {
        return 0;
    }


    @Override
    public Object OperationGet (Object postData) {
        HashMap<String , Object> temps = new HashMap<>();
        HashMap<String, Object> requestData = (HashMap<String, Object> ) postData;

        // A null postData makes the first get throw; the exception is printed and the request is
        // still sent with whatever keys were already added to temps.
        try {
            temps.put("auth_type", requestData.get("auth_type"));
            temps.put("phone_num", requestData.get("phone_num"));
            temps.put("mac", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // request type 1: admin auth code
        ((TypedHandler) this.handler).setCurrentType(1);

        String url = "https://appshop.shop-service.example/api/admininfo/admin_auth_code.aspx";

        HttpClientConnector.HttpClientRequestCommon(url , temps , handler , HttpClientConnector
                                                                                .REQUSET_TYPE
                                                                                .REQUSET_TYPE_POST ,
                                                           HttpClientConnector.EXTEND_METHOD
                                                                   .METHOD_1 , null);

        return null;
    }

    @Override
    public Object ToDealWith (Object resultObj) {

        NetInfo netInfo = null;
        HashMap<String , Object> dataMap = (HashMap<String , Object>) resultObj;

        // Types 1, 2 and 3 all parse content the same way, and any other type leaves netInfo null,
        // so null is returned. Example: type "3" with valid JSON content gives a parsed NetInfo,
        // and type "4" gives null.
        try {

            if (Integer.parseInt(dataMap.get("type").toString()) == 1) {
                netInfo = JSON.parseObject((String) dataMap.get("content") , NetInfo.class);

            } else if (Integer.parseInt(dataMap.get("type").toString()) == 2) {
                netInfo = JSON.parseObject((String) dataMap.get("content") , NetInfo.class);

            } else if (Integer.parseInt(dataMap.get("type").toString()) == 3) {
                netInfo = JSON.parseObject((String) dataMap.get("content") , NetInfo.class);
            }

        } catch (JSONException e) {
            // Malformed JSON in content gives a NetInfo with code -1 instead of an exception
            // reaching the caller.
            netInfo = new NetInfo();
            netInfo.setCode(-1);
        }

        return netInfo;
    }

}
