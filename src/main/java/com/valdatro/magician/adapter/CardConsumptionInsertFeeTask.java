/*
 * Runnable that posts one service fee to the insert-fee endpoint and hands the response to a
 * DataResultCallback built from this task. The body is a fastjson object holding the type and a
 * one-element servicefee_list array. It is serialized to a string and stored under a single form
 * key.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.PostTipListBean;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;
import java.util.List;

class CardConsumptionInsertFeeTask implements Runnable {

    final int type;
    /**
     * Raw list whose elements are cast to PostTipListBean. It must hold at least one element,
     * because run reads element 0.
     */
    final List postTips;
    final CardConsumptionAdapter owner;

    CardConsumptionInsertFeeTask(CardConsumptionAdapter owner, int type, List postTips){
        this.owner = owner;
        this.type = type;
        this.postTips = postTips;
    }

    @Override
    public void run() {
        String url = "https://service.example/api2.1/order/insertfee.aspx";
        HashMap<String, Object> body = new HashMap<String, Object>();
        com.alibaba.fastjson.JSONObject payload = new com.alibaba.fastjson.JSONObject();

        payload.put("type",type);
        com.alibaba.fastjson.JSONArray feeArray = new com.alibaba.fastjson.JSONArray();
        com.alibaba.fastjson.JSONObject fee = new com.alibaba.fastjson.JSONObject();

        // Only element 0 is sent; any further elements in postTips are ignored.
        fee.put("servicetitle", ((PostTipListBean) postTips.get(0)).getServicetitle());
        fee.put("orderserviceid", ((PostTipListBean) postTips.get(0)).getOrderserviceid());
        fee.put("fee", ((PostTipListBean) postTips.get(0)).getFee());

        feeArray.add(fee);

        payload.put("servicefee_list", feeArray);
        // The connector receives the JSON as a string value, not as a nested map.
        body.put("11111", payload.toJSONString());

        HttpClientConnector.HttpClientRequestCommon(url, body, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new DataResultCallback(this));
    }
}
