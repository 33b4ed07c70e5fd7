/*
 * View click handler that closes the replaceable project list screen by calling finish, with no
 * result set here.
 */
package com.valdatro.magician.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ProjReplaceableListActivity activity;

    FinishClickListener(ProjReplaceableListActivity projReplaceableListActivity) {
        this.activity = projReplaceableListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
