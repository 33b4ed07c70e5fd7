/*
 * Click listener that dismisses the RightTvClickPopup it was built with, whatever view was
 * clicked.
 */
package com.valdatro.magician.widget;

import android.view.View;

class RightTvCoverDismissListener implements View.OnClickListener {
    final RightTvClickPopup dialog;

    RightTvCoverDismissListener(RightTvClickPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
