/*
 * Dialog button handler that only dismisses the dialog and changes nothing in the package expense
 * query activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class PackageExpenseDismissListener implements DialogInterface.OnClickListener
{
    final PackageExpenseQueryActivity activity;

    PackageExpenseDismissListener(PackageExpenseQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
