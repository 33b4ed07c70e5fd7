/*
 * Sets the custom layout's height to the fragment view's measured height minus the title bar's
 * height, e.g. 1200 − 150 = 1050; measured sizes are zero until layout, so this must run after it.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.widget.NewRelayout;

class TopFragmentHeightUpdater implements Runnable {

    final TopFragment fragment;
    final NewRelayout relayout;

    TopFragmentHeightUpdater(TopFragment fragment, NewRelayout relayout){
        this.fragment = fragment;
        this.relayout = relayout;
    }

    @Override
    public void run() {
        relayout.setmHeight(fragment.fragmentView.getMeasuredHeight() - fragment.titleLayout.getHeight());
    }
}
