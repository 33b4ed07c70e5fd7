/*
 * Receives the reply for a DeviceInfoReporter. When the reply is a NetInfo with code 0, its data
 * is stored as the udi through DeviceDataManager for the reporter's context.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class ReporterUdiCallback implements ResultCallback {
     /**
      * Kept only for its context field.
      */
     final  DeviceInfoReporter reporter;
     ReporterUdiCallback(DeviceInfoReporter deviceInfoReporter){
        this.reporter=deviceInfoReporter;
    }
    /*接收一个对象Object*/
    @Override
    public void SynDealwithFunc(Object result) {
        /*接收到的后台数据*/
        NetInfo info = (NetInfo) result;
        /*info不为空且是返回的数据是正确的*/
        if (info != null && info.getCode() == 0) {
            /*把返回的唯一标识保存到DeviceDataManager*/
            DeviceDataManager.getInstance(reporter.context).setUdi(info.getData());
        }
    }
}
