/*
 * Click handler that only dismisses the owning PopSelectionView's popup window; it changes no
 * selection.
 */
package com.valdatro.magician.widget;

import android.view.View;

class PopSelectionCancelListener implements View.OnClickListener {
    final PopSelectionView view;

    PopSelectionCancelListener(PopSelectionView popSelectionView) {
        this.view = popSelectionView;
    }

    public void onClick(View view) {
        this.view.popupWindow.dismiss();
    }
}
