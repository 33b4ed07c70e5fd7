/*
 * Dialog button handler whose click only dismisses the dialog, whichever button index is passed.
 */
package com.valdatro.magician.adapter;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter owner ;

    DismissDialogClickListener(CardConsumptionAdapter owner) {
        this.owner = owner;
    }

    @Override

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
