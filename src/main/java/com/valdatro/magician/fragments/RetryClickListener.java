package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ItemClickListener owner;

    RetryClickListener(ItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog, then shows the loading state and resends the same item.
        dialog.dismiss();
        this.owner.owner.loadingView.showLoading();
        this.owner.owner.cancelReservation(this.owner.recordPosition);
    }
}
