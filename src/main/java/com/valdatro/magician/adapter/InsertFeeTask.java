/*
 * Builds a JSON body holding the fee type and a one-element fee list, then posts it as a single
 * form parameter, with InsertFeeCallback handling the reply. Only the first element of feeList is
 * read, so the list must be non-empty and that element must be a PostTipListBean.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.bean.PostTipListBean;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class InsertFeeTask implements Runnable {
    final int type;
    final ConsumptionListAdapter owner;
    /**
     * A raw List whose elements are cast to PostTipListBean when they are read.
     */
    final List feeList;

    InsertFeeTask(ConsumptionListAdapter owner, int type, List feeList){
        this.owner = owner;
        this.type = type;
        this.feeList = feeList;
    }


    @Override
    public void run() {

        Map<String, Object> params = new HashMap<String, Object>();
        // The body takes the shape {"type": t, "servicefee_list": [{"servicetitle",
        // "orderserviceid", "fee"}]}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        JSONArray feelist = new JSONArray();
        JSONObject fee = new JSONObject();
        // feeList.get(0) throws on an empty list, and the cast throws if the element is not a
        // PostTipListBean.
        fee.put("servicetitle",
                ((PostTipListBean) feeList.get(0))
                        .getServicetitle());
        fee.put("orderserviceid",
                ((PostTipListBean) feeList.get(0))
                        .getOrderserviceid());
        fee.put("fee", ((PostTipListBean) feeList.get(0))
                .getFee());
        feelist.add(fee);
        jsonObject.put("servicefee_list", feelist);
        // The whole JSON object is serialized to one string and sent under a single form key.
        params.put("11111", jsonObject.toJSONString());
        HttpClientConnector.HttpClientRequestCommon(
                "https://service.example/api2.1/order/insertfee.aspx", params, null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
                new InsertFeeCallback(this));
    }
}
