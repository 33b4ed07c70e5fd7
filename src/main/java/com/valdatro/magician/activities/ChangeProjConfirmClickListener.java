/*
 * Dialog button handler that closes the dialog and then calls findBackCameraId on mActivity, the
 * second constructor argument.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeProjConfirmClickListener implements DialogInterface.OnClickListener {
    final ChangeProjActivity activity;
    final ChangeProjActivity mActivity;

    ChangeProjConfirmClickListener(ChangeProjActivity activity, ChangeProjActivity mActivity) {
        this.activity = activity;
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.mActivity.findBackCameraId();
    }
}
