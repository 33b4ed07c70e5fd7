/*
 * Builds a service fee list request for one service and posts it through HttpClientConnector. The
 * reply is handed to a FeeListCallback that holds this task.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class ServiceFeeQueryTask implements Runnable {
    final ConsumptionListAdapter owner;
    final String cardCode;
    final String serviceTitle;
    final int serviceId;
    final String orderServiceId;

    ServiceFeeQueryTask(ConsumptionListAdapter adapter, String cardCode, String serviceTitle, int serviceId, String orderServiceId) {
        owner = adapter;
        this.cardCode = cardCode;
        this.serviceTitle = serviceTitle;
        this.serviceId = serviceId;
        this.orderServiceId = orderServiceId;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject feeListJson = new JSONObject();
        JSONArray feeListArray = new JSONArray();
        // The request is one JSON object. Its servicefee_list array holds a single entry with the
        // card code, service title, service id and order service id.
        JSONObject feeListContent = new JSONObject();
        feeListContent.put("lcardcode", cardCode);
        feeListContent.put("servicetitle", serviceTitle);
        feeListContent.put("serviceid",serviceId);
        feeListContent.put("orderserviceid", orderServiceId);
        feeListArray.add(feeListContent);
        feeListJson.put("servicefee_list", feeListArray);
        // The whole JSON text goes as one form parameter value and is sent by POST with METHOD_1.
        params.put("11111", feeListJson.toJSONString());
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.1/order/servicefeelist.aspx", params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new FeeListCallback(this));
    }
}
