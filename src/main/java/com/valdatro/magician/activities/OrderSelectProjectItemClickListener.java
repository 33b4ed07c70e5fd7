/*
 * Tab list click handler for OrderSelectProjectActivity that keeps the pager and the tab list in
 * step.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.adapter.ProjTypeAdapter;

class OrderSelectProjectItemClickListener implements AdapterView.OnItemClickListener {
    private final OrderSelectProjectActivity activity;

    OrderSelectProjectItemClickListener(OrderSelectProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While viewPager is null the click is ignored, so the tab check state does not change
        // either.
        if (activity.viewPager != null) {
            // The pager moves to the tapped position, then the ProjTypeAdapter marks that tab as
            // checked and is told to redraw.
            activity.viewPager.setCurrentItem(position);
            ((ProjTypeAdapter) activity.tabsList.getAdapter()).setCheck(position, true);
            ((ProjTypeAdapter) activity.tabsList.getAdapter()).notifyDataSetChanged();
        }
    }
}
