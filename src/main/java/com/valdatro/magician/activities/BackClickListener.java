/*
 * Forwards any click on the view it is attached to into the record activity's back() method.
 */
package com.valdatro.magician.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PackageRecordActivity activity;

    BackClickListener(PackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.back();
    }
}
