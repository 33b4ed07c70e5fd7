/*
 * Click listener for the CastListView close button; it calls closeWindows, which hides the list
 * and shows the parent selection view.
 */
package com.valdatro.magician.widget;

import android.view.View;

class CloseWindowsClickListener implements View.OnClickListener {
    final CastListView castListView;

    CloseWindowsClickListener(CastListView castListView) {
        this.castListView = castListView;
    }

    @Override
    public void onClick(View v) {
        castListView.closeWindows();
    }
}
