/*
 * Click handler that hides the PayTypePopup's view and shows its parent. parent is not
 * null-checked here, so it must be set before a click.
 */
package com.valdatro.magician.widget;

import android.view.View;

class HideAndShowClickListener implements View.OnClickListener {

    final PayTypePopup owner;

    HideAndShowClickListener(PayTypePopup owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        owner.view.setVisibility(View.GONE);
        owner.parent.show();
    }
}
