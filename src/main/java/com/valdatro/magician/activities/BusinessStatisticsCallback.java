/*
 * Receives a network result, parses its data into a BusinessStatisticsBean, lets the activity
 * convert that bean into a list of items, and posts the outcome to the activity's handler. Message
 * 69 carries the converted list as obj. Message 65 carries no object and is sent when the value is
 * null or not a NetInfo, when its code is non-zero, or when parsing or conversion throws.
 */
package com.valdatro.magician.activities;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.bean.BusinessStatisticsBean;
import com.valdatro.magician.bean.BusinessStatisticsItemBean;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppLog;

import java.util.List;

 /**
  * Turns a business statistics response into a handler message. buttonId and strategy are passed
  * through unchanged as arg1 and arg2 on every path.
  */
 class BusinessStatisticsCallback implements ResultCallback{
    final BusinessStatisticsActivity activity;
    final int buttonId;
    final int strategy;

    BusinessStatisticsCallback(BusinessStatisticsActivity activity, int buttonId, int strategy) {
        this.activity = activity;
        this.buttonId = buttonId;
        this.strategy = strategy;
    }

    @Override
    public void  SynDealwithFunc(Object val) {
        if (val != null && val instanceof NetInfo) {
            NetInfo info = ((NetInfo) val);
            if(info.getCode()==0){
                // Any exception from JSON parsing or from activity.changeData is logged and
                // becomes message 65, so the handler still gets one message for this call.
                try{
                    BusinessStatisticsBean bSBean= JSON.parseObject(info.getData(),BusinessStatisticsBean.class);
                    List<BusinessStatisticsItemBean> businessData=activity.changeData(bSBean);
                    Message.obtain(activity.handler, 69,buttonId,strategy,businessData).sendToTarget();
                } catch (Exception e) {
                    AppLog.e(e);
                    Message.obtain(activity.handler, 65, buttonId, strategy).sendToTarget();
                }
            }else{
                //失败
                Message.obtain(activity.handler, 65, buttonId, strategy).sendToTarget();
            }
        }else{
            //失败
            Message.obtain(activity.handler, 65, buttonId,strategy).sendToTarget();

        }
    }
}
