/*
 * Dialog button handler for a package detail message that only dismisses the dialog, whichever
 * button was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class PackageDetailMessageDismissListener implements DialogInterface.OnClickListener {
    final PackageDetailActivity outer;

    PackageDetailMessageDismissListener(PackageDetailActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
