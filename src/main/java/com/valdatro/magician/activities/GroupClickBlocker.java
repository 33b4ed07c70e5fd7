/*
 * Group-click listener for an expandable list that consumes every group click by returning true,
 * so tapping a group header neither expands nor collapses it.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final CollectMoneySuccessActivity activity;

    GroupClickBlocker(CollectMoneySuccessActivity collectMoneySuccessActivity) {
        this.activity = collectMoneySuccessActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
