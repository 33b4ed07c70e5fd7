/*
 * Click handler that finishes the base activity it was built with whenever the attached view is
 * tapped.
 */
package com.valdatro.magician.activities;

import android.view.View;

class BaseActivityFinishListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
