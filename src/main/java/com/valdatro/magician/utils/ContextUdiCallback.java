/*
 * Handles a network result by saving its data as the device udi in DeviceDataManager, but only
 * when the result is a non-null NetInfo whose code is 0.
 */
package com.valdatro.magician.utils;

import android.content.Context;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

final class ContextUdiCallback implements ResultCallback {

    final Context context;

    ContextUdiCallback(Context context) {
        this.context=context;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        NetInfo info= (NetInfo) result;
        if(info!=null && info.getCode() == 0){
            DeviceDataManager.getInstance(context).setUdi(info.getData());
        }
    }
}
