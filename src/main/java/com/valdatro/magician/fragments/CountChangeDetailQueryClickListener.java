/*
 * A click on the attached view makes the count-change detail fragment reload its data through
 * reloadData.
 */
package com.valdatro.magician.fragments;

import android.view.View;

class CountChangeDetailQueryClickListener implements View.OnClickListener {
    final CountChangeDetailFragment fragment;

    CountChangeDetailQueryClickListener(CountChangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reloadData();
    }
}
