/*
 * Shows a fixed success toast when posted after an operation succeeds.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.ToastMessages;

class SuccessMessageRunnable implements Runnable {
    final CallingHandlerSetCallback owner;

    SuccessMessageRunnable(CallingHandlerSetCallback callingHandlerSetCallback) {
        owner = callingHandlerSetCallback;
    }

    @Override
    public void run() {
        ToastMessages.showCustomMessage("操作成功");
    }
}
