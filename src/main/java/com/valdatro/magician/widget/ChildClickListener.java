/*
 * Forwards a click to the dialog builder's modeClickListener, passing the owning dialog, -1 and
 * the builder's current clickMode. Only clickMode values 0 and 1 are forwarded; any other value
 * makes the click do nothing.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ChildClickListener implements android.view.View.OnClickListener {

    private final MessageDialog.Builder holder;
    private final MessageDialog owner;

    ChildClickListener(MessageDialog.Builder holder, MessageDialog owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // clickMode is read on every click rather than at construction, so changing it on the
        // builder later alters what is reported.
        if (holder.clickMode == 0) {
            holder.modeClickListener.onClick(owner, -1, 0);
        } else if (holder.clickMode == 1) {
            holder.modeClickListener.onClick(owner, -1, 1);
        }
    }
}
