/*
 * Opens DistributeHandCardActivity from RoomOrderFragment when the attached view is tapped. It is
 * started with startActivity and passes no extras, so no result comes back.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.DistributeHandCardActivity;

class DistributeHandCardClickListener implements View.OnClickListener {
    final RoomOrderFragment owner;

    DistributeHandCardClickListener(RoomOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.getContext(), DistributeHandCardActivity.class);
        this.owner.startActivity(intent);
    }
}
