package com.valdatro.magician.adapter;

import android.view.View;

/**
 * Forwards a tap to the card type adapter's listener with the position fixed when this listener
 * was created; the listener is looked up at click time, and while it is null the tap is ignored.
 */
class SelectionClickListener implements View.OnClickListener {
    final DistributeCardTypeAdapter distributeCardAdapter;
    final int position;

    SelectionClickListener(DistributeCardTypeAdapter adapter, int position) {
        this.distributeCardAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (distributeCardAdapter.listener != null)
            distributeCardAdapter.listener.onclick(position);
    }
}
