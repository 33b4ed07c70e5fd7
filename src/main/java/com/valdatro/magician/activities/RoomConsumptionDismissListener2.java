package com.valdatro.magician.activities;

import android.content.DialogInterface;

class RoomConsumptionDismissListener2 implements DialogInterface.OnClickListener {
    final RoomConsumptionDetailsActivity activity;

    RoomConsumptionDismissListener2(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog. The activity reference is held but not used here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
