package com.valdatro.magician.adapter;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener{
    final CardConsumptionAdapter owner;

    DismissDialogListener2(CardConsumptionAdapter cca){
        this.owner = cca;
    }

    /**
     * Closes the dialog with no other action, whichever button was pressed.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
