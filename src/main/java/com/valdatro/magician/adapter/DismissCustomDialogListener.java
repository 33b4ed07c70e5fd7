/*
 * Dialog button listener that only dismisses the dialog it belongs to; it takes no other action
 * when clicked.
 */
package com.valdatro.magician.adapter;

import android.content.DialogInterface;

class DismissCustomDialogListener implements DialogInterface.OnClickListener{
    final CardConsumptionAdapter owner;

    DismissCustomDialogListener(CardConsumptionAdapter adapter){
        this.owner = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
