/*
 * Result callback for the CallingHandlerSet request. It casts the result to NetBaseInfo and posts
 * either a success or an error message runnable to the activity's UI thread.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetBaseInfo;

class CallingHandlerSetCallback
        implements ResultCallback {
    final CallingHandlerSetTask task;

    CallingHandlerSetCallback(CallingHandlerSetTask callingHandlerSetTask) {
        task = callingHandlerSetTask;
    }


    @Override
    public void SynDealwithFunc(Object obj) {
        NetBaseInfo netBaseInfo = (NetBaseInfo) obj;
        // A null result posts nothing, so no message appears.
        if (null != netBaseInfo) {
            if (!netBaseInfo.isIsError()) {
                task.task.activity.runOnUiThread(new SuccessMessageRunnable(this));
            } else {
                // The error runnable receives the NetBaseInfo itself; the success runnable gets
                // only this callback.
                task.task.activity.runOnUiThread(new ErrorMessageRunnable(this, netBaseInfo));
                return;
            }
        }
    }
}
