/*
 * Posts a cancel-order request that combines the hand card number, order service id, package flag
 * and check flag fixed at construction with fields of the owning adapter's current item. The
 * server's reply goes to a NetResultCallback that holds this task.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a cancel-order request. The id and order type are read from owner.currentItem when run() is
 * called, not when the task is built.
 */
class CancelOrderTask implements Runnable {
    final CardConsumptionAdapter owner;
    final String handCardNo;
    final String orderServiceId;
    final int isPackage;
    final int isCheck;

    CancelOrderTask(CardConsumptionAdapter owner,String handCardNo,String orderServiceId,
    int isPackage,
    int isCheck){
        this.owner = owner;
        this.handCardNo = handCardNo;
        this.orderServiceId = orderServiceId;
        this.isPackage = isPackage;
        this.isCheck = isCheck;
    }


    @Override
    public void run() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        params.put("orderserviceid", orderServiceId);
        params.put("ispackage", isPackage);
        // owner.currentItem must be non-null by the time run is called, or this line throws.
        params.put("id", owner.currentItem.getId());
        params.put("ordertype", owner.currentItem.getOrdertype());
        params.put("ischeck", isCheck);
        // The request is sent as a POST with METHOD_1 and a null third argument, and the reply is
        // handed to a callback that keeps a reference to this task.
        HttpClientConnector.HttpClientRequestCommon(
                "https://service.example/api2.2.1/package/cancleorder.aspx", params, null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
                new NetResultCallback(this));
    }
}
