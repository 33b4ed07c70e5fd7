/*
 * Forwards clicks on the mask layer's retry control to its reload listener.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ReloadMaskClick implements View.OnClickListener {
    final CustomMaskLayerView view;

    ReloadMaskClick(CustomMaskLayerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // A click is ignored until a reload listener is set.
        if (this.view.reloadListener != null) {
            this.view.reloadListener.reload();
        }
    }
}
