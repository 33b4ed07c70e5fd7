/*
 * Hides the CastCardListView's root view on click and shows its parent dialog when one is set,
 * repeating the steps of popbackFunc through package-private fields.
 */
package com.valdatro.magician.widget;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final CastCardListView castCardListView;

    CloseClickListener(CastCardListView castCardListView) {
        this.castCardListView = castCardListView;
    }

    @Override
    public void onClick(View view) {
        castCardListView.rootView.setVisibility(View.GONE);
        if (castCardListView.parentDialog != null)
            castCardListView.parentDialog.show();
    }
}
