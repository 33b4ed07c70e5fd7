/*
 * Click listener that closes the popup held by the given time-change fragment; it is the
 * fragment's own popupWindow field that gets dismissed.
 */
package com.valdatro.magician.fragments;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final TimeChangeFragment timeChangeFragment;

    DismissPopupClickListener(TimeChangeFragment timeChangeFragment) {
        this.timeChangeFragment = timeChangeFragment;
    }

    @Override
    public void onClick(View v) {
        timeChangeFragment.popupWindow.dissmiss();
    }
}
