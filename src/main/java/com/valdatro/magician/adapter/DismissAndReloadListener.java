/*
 * Dialog button listener that closes the dialog and then asks the adapter's activity to request
 * its data again, so the list is reloaded.
 */
package com.valdatro.magician.adapter;

import android.content.DialogInterface;

class DismissAndReloadListener  implements DialogInterface.OnClickListener{
    final ConsumptionListAdapter fragment;

    DismissAndReloadListener(ConsumptionListAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.requestDatas();
    }
}
