/*
 * Handles the reply to an order-input check. It first closes the prompt dialog on the UI thread
 * and then acts on the reply code.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ToastMessages;

class OrderCheckCallback implements ResultCallback {
    final OrderCheckTask parent;

    OrderCheckCallback(OrderCheckTask task) {
      super();
      this.parent = task;
    }

    @Override
    public void SynDealwithFunc(Object result) {
      NetInfo netInfo = (NetInfo) result;
      //关闭弹出提示框
      parent.owner.activity.runOnUiThread(new OrderCheckDismissDialogRunnable(this));

      // A null reply only closes the dialog. Code 0 reads the integer "havepackage" from the JSON
      // data and posts StartActivityRunnable on the main looper. Codes -1 and -2 do nothing, -100
      // shows the server message as a toast, and any other code is ignored.
      if (null != netInfo) {
        if (netInfo.getCode() == 0) {
          JSONObject jo = JSON.parseObject(netInfo.getData());
          int havePackage = jo.getIntValue("havepackage");
          Handler mainHandler = new Handler(parent.owner.activity.getMainLooper());
          mainHandler.post(new StartActivityRunnable(this, havePackage));
        } else if (netInfo.getCode() == -1 || netInfo.getCode() == -2) {

        } else if (netInfo.getCode() == -100) {
          ToastMessages.showCustomMessage(netInfo.getMsg());
        }
      }
    }
  }
