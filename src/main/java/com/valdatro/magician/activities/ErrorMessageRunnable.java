/*
 * Holds a failed network response so its error text can be shown as a custom toast when the
 * runnable is run.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.ToastMessages;

class ErrorMessageRunnable implements Runnable {
    final CallingHandlerSetCallback outer;

    final NetBaseInfo info;

    ErrorMessageRunnable(CallingHandlerSetCallback callingHandlerSetCallback, NetBaseInfo netBaseInfo) {
        outer = callingHandlerSetCallback;
        info = netBaseInfo;
    }

    @Override
    public void run() {
        // The message is read from info at run time, not when the runnable is made.
        ToastMessages.showCustomMessage(info.getErrMsg());
    }
}
