/*
 * The request values and the owning adapter are fixed when the task is built, so each task stands
 * for one order line. run builds a fresh body on every call, so running the same task twice posts
 * the request twice.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * Posts a cancel-order request for a hand card. The result goes to
 * UserConsumptionNetResultCallback, which receives this task and, through it, the owning adapter.
 */
class UserConsumptionCancelOrderTask implements Runnable {

    final String cardNo;
    final int orderServiceId;
    final int isPackage;
    final UserConsumptionDetailsAdapter owner;

    UserConsumptionCancelOrderTask(UserConsumptionDetailsAdapter owner, String cardNo, int orderServiceId, int isPackage) {
        this.owner = owner;
        this.cardNo = cardNo;
        this.orderServiceId = orderServiceId;
        this.isPackage = isPackage;
    }

    @Override
    public void run() {
        String requestUrl = "https://service.example/api1.9.4/Package/CancleOrder.aspx";
        HashMap<String, Object> requestBody = new HashMap<String, Object>();
        // The card number goes in as a String, and the two ints are boxed to Integer in the
        // Object-valued map.
        requestBody.put("hand_card_no", cardNo);
        requestBody.put("orderserviceid", orderServiceId);
        requestBody.put("ispackage", isPackage);

        HttpClientConnector.HttpClientRequestCommon(requestUrl, requestBody, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new UserConsumptionNetResultCallback(this));
    }
}
