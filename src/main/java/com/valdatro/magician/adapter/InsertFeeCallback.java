/*
 * Handles the reply to an InsertFeeTask and reaches the activity through the task's adapter,
 * posting every UI change to the UI thread.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class InsertFeeCallback implements ResultCallback{
    final InsertFeeTask owner;

    InsertFeeCallback(InsertFeeTask owner){
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        // A null result does nothing, not even dismissing the loading view.
        NetInfo netInfo = (NetInfo) result;
        if(netInfo != null){
            // The loading view is dismissed for every non-null result, before the code is
            // examined.
            owner.owner.activity.runOnUiThread(new DismissLoadingRunnable(this));

            // Code 0 posts the price update, -200 and -100 post message tasks, and -1, -2 or any
            // other code post nothing beyond the dismissal.
            if(netInfo.getCode() == 0){
                try {
                    owner.owner.activity.runOnUiThread(new UpdatePriceRunnable(this,netInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if (netInfo.getCode() == -1 || netInfo.getCode() == -2) {

            }  else if(netInfo.getCode() == -200){
                   owner.owner.activity.runOnUiThread(new NetMessageNotifyTask(this,netInfo));
            }else if(netInfo.getCode() == -100){
                owner.owner.activity.runOnUiThread(new ShowCustomMessageTask(this,netInfo));
            }

        }
    }
}
