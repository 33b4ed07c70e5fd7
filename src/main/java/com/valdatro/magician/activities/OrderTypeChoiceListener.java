/*
 * Confirm handler for the skip-order dialog. It closes the dialog and opens one of three screens,
 * chosen by the global AppLoader.counter.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.magician.AppLoader;

class OrderTypeChoiceListener implements DialogInterface.OnClickListener {
    final OrderConfirmClickListener owner;

    OrderTypeChoiceListener(OrderConfirmClickListener activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Counter 1 opens ReceptionistOrderActivity and 2 opens NewRoomOrderActivity. Every other
        // value, including 0 or a negative, falls through to RoomConsumptionDetailsActivity.
        if (AppLoader.counter == 1) {
            Intent intent = new Intent(owner.activity, ReceptionistOrderActivity.class);
            // Each branch uses CLEAR_TOP plus SINGLE_TOP. If the target is already in the task,
            // the screens above it are removed and it is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            owner.activity.startActivity(intent);
        } else if (AppLoader.counter == 2) {
            Intent intent = new Intent(owner.activity, NewRoomOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            owner.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.activity, RoomConsumptionDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            owner.activity.startActivity(intent);
        }
    }
}
