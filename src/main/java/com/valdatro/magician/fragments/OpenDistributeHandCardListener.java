/*
 * Click listener that opens the hand-card distribution screen from a card-order fragment and waits
 * for its result.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.DistributeHandCardActivity;

class OpenDistributeHandCardListener implements View.OnClickListener {
   final  CardOrderFragment orderFragment;

    OpenDistributeHandCardListener(CardOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(orderFragment.getContext() , DistributeHandCardActivity.class);
        // Started from the fragment with request code 7, so the result comes back to the
        // fragment's onActivityResult under that code.
        orderFragment.startActivityForResult(intent , 7);
    }
}
