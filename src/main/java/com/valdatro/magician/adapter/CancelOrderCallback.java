/*
 * Handles the reply to CancelAllOrderPayTask. It first posts a dialog dismissal to the UI thread,
 * then picks the feedback from the result code: a success message, a server message, an error
 * display, or nothing. All UI work goes through the host adapter's activity.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class CancelOrderCallback implements ResultCallback {
    final CancelAllOrderPayTask cancelTask;

    CancelOrderCallback(CancelAllOrderPayTask cancelTask) {
        this.cancelTask = cancelTask;
    }

    @Override
    public void SynDealwithFunc(Object netResult){
        NetInfo result = (NetInfo) netResult;
        // Dismissal is queued before the result is checked, so the dialog closes even when the
        // result is null.
        cancelTask.host.activity.runOnUiThread(new DismissDialogRunnable(this));
        if(result != null) {
            // Success requires data that parses as JSON; if parsing throws, the exception is
            // swallowed and no success message appears.
            if(result.getCode() == 0){
                try{
                    JSON.parseObject(result.getData());
                    // A Handler on the main looper, so the success message runs on the UI thread
                    // like the other branches.
                    Handler mainHandler=new Handler(cancelTask.host.activity.getMainLooper());
                    mainHandler.post(new ShowCancelSuccessRunnable(this));
                }catch (Exception ignored){}
            }else if(result.getCode() == -1 || result.getCode() ==  -2){
                // these codes get no feedback
            }else if(result.getCode() ==  -100){
                // -100 hands the whole result to ShowMessageTask.
                cancelTask.host.activity.runOnUiThread(new ShowMessageTask(this,result));
            }else{
                // Any code not handled above, for example 5, shows the generic error.
                cancelTask.host.activity.runOnUiThread(new CancelAllOrderPayShowErrorTask(this));
            }
        }
    }
}
