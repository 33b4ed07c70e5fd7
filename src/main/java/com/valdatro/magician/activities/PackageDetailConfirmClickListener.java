/*
 * Confirm button of a dialog on the package detail screen: it cancels the order at the stored
 * index, then dismisses the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class PackageDetailConfirmClickListener implements DialogInterface.OnClickListener {
    final PackageDetailActivity outer;
    /**
     * Order index captured when the listener was built.
     */
    final int index;

    PackageDetailConfirmClickListener(PackageDetailActivity activity, int i) {
        this.outer = activity;
        this.index = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.cancelOrder(this.index);
        dialog.dismiss();
    }
}
