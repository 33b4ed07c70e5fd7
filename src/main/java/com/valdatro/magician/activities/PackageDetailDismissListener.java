/*
 * Dialog button handler for PackageDetailActivity that only dismisses the dialog and leaves the
 * activity as it was.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class PackageDetailDismissListener implements DialogInterface.OnClickListener {
    final PackageDetailActivity activity;

    PackageDetailDismissListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
