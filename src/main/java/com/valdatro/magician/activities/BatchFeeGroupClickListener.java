/*
 * Consumes every group click on the batch fee expandable list by returning true, so
 * ExpandableListView never expands or collapses a group when its header is tapped.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ExpandableListView;

class BatchFeeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final BatchFeeActivity activity;

    BatchFeeGroupClickListener(BatchFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
