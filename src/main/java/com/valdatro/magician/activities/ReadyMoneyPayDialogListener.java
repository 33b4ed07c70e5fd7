/*
 * Dialog button handler on the cash payment screen. It always dismisses the dialog. A non-zero
 * flag then opens CollectMoneyActivity, and flag 0 stops after the dismiss.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

class ReadyMoneyPayDialogListener implements DialogInterface.OnClickListener {
    final ReadyMoneyPayActivity readyMoneyPayActivity;
    final int flag;

    ReadyMoneyPayDialogListener(ReadyMoneyPayActivity readyMoneyPayActivity, int flag) {
        this.readyMoneyPayActivity = readyMoneyPayActivity;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (flag != 0) {
            final Intent intent = new Intent(readyMoneyPayActivity, CollectMoneyActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing CollectMoneyActivity in the task and
            // closes the activities above it instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            readyMoneyPayActivity.startActivity(intent);
        }
    }
}
