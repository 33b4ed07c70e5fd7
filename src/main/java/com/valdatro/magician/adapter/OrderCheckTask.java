/*
 * Runnable that posts a hand card number to the order-input check endpoint and passes the reply to
 * an OrderCheckCallback, which reaches the adapter's activity through this task's owner field.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class OrderCheckTask implements Runnable {
    final String handCardNo;
    final SelectPositionAdapter owner;

    OrderCheckTask(SelectPositionAdapter adapter, String handCardNo) {
      super();
      this.owner = adapter;
      this.handCardNo = handCardNo;
    }

    @Override
    public void run() {
      // The only request parameter is hand_card_no.
      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("hand_card_no", handCardNo);
      HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.4/order/checkorderinput.aspx", params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new OrderCheckCallback(this));
    }
  }
