/*
 * Click listener that closes the popup window held by the given CountChangeDetailFragment by
 * calling that window's dissmiss method.
 */
package com.valdatro.magician.fragments;

import android.view.View;

class CountChangeDismissListener implements View.OnClickListener{

    final CountChangeDetailFragment fragment;

    CountChangeDismissListener(CountChangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.popupWindow.dissmiss();
    }
}
