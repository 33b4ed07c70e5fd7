/*
 * Implements the custom edit text's cancel callback for the hand-card distribution activity;
 * CancelCbFunc takes no action.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.widget.CustomEdittext;

class CancelCallbackListener implements CustomEdittext.TextCancelCallback {
    private final DistributeHandCardActivity activity;

    CancelCallbackListener(DistributeHandCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void CancelCbFunc() {

    }
}
