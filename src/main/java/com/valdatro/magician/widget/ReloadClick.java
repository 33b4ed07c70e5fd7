/*
 * Forwards clicks on the loading view's retry control to its reload listener.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ReloadClick implements View.OnClickListener {
    final CustomLoadingView view;

    ReloadClick(CustomLoadingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no listener has been set.
        if (this.view.reloadListener != null) {
            this.view.reloadListener.reload();
        }
    }
}
