/*
 * Closes the selection view by dismissing its dialog field rather than the view object itself.
 */
package com.valdatro.magician.widget;

import android.view.View;

class DismissPopupClick implements View.OnClickListener {
    final NewPopSelectionView popup;

    DismissPopupClick(NewPopSelectionView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dialog.dismiss();
    }
}
