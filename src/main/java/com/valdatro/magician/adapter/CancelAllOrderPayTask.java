/*
 * Sends a cancel-all-order-pay request for one order service at one shop, with its order type,
 * when run. The reply goes to a CancelOrderCallback that holds this task, so it can reach host
 * and, through it, the activity and loading view.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class CancelAllOrderPayTask implements  Runnable{
    final CardConsumptionAdapter host;
    final int shopId;
    final int orderServiceId;
    final int orderType;
    /**
     * The constructor takes orderServiceId before shopId, an order different from the field order.
     */
    CancelAllOrderPayTask(CardConsumptionAdapter host, int orderServiceId, int shopId, int orderType){
        this.host = host;
        this.orderServiceId = orderServiceId;
        this.shopId = shopId;
        this.orderType = orderType;
    }

    @Override
    public void run() {
        // The keys are the server's parameter names, with case kept as written, such as "ShopID".
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderserviceid",orderServiceId);
        params.put("ShopID",shopId);
        params.put("ordertype",orderType);

        // Sent as a POST; the callback gets this task so it can reach host.
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/Package/CancleAllOrderPay.aspx",params,null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,new CancelOrderCallback(this));
    }


}
