/*
 * Builds a JSON body holding a single servicefee_list entry and posts it through
 * HttpClientConnector. The whole body is serialized to one string and sent as one form parameter.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * Posts the fee list request for one service. FetchFeeListCallback handles the reply.
 */
class FetchFeeListTask implements Runnable {

    /**
     * The adapter whose activity and dialogs FetchFeeListCallback later uses to report the result.
     */
    final CardConsumptionAdapter presenter;

    final String cardCode;

    final String serviceTitle;

    final int serviceId;

    final String orderServiceId;

    FetchFeeListTask(CardConsumptionAdapter presenter, String cardCode, String serviceTitle, int serviceId, String orderServiceId) {
        this.presenter = presenter;
        this.cardCode = cardCode;
        this.serviceTitle = serviceTitle;
        this.serviceId = serviceId;
        this.orderServiceId = orderServiceId;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("lcardcode", cardCode);
        jsonObj.put("servicetitle", serviceTitle);
        jsonObj.put("serviceid", serviceId);
        jsonObj.put("orderserviceid", orderServiceId);
        jsonArray.add(jsonObj);
        param.put("servicefee_list", jsonArray);

        // The JSON text sits under a single key, so the server receives one parameter holding the
        // array rather than separate fields.
        params.put("11111", param.toJSONString());

        // The reply goes to a FetchFeeListCallback that keeps this task. That is how it later
        // reaches the presenter's activity.
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/order/servicefeelist.aspx",
                params, null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
                new FetchFeeListCallback(this));
    }
}
