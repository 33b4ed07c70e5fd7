package com.valdatro.magician.widget;

import android.view.View;

/**
 * Forwards any click to the builder's clickListener with the owning dialog and 0. There is no null
 * check, so clickListener must be set before the click arrives.
 */
class MessageDialogNegativeClickListener implements android.view.View.OnClickListener {

    private final MessageDialog.Builder holder;
    private final MessageDialog owner;

    MessageDialogNegativeClickListener(MessageDialog.Builder holder, MessageDialog owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.clickListener.onClick(owner, 0);
    }
}
