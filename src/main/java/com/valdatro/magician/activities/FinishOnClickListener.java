/*
 * Click handler that closes the package project selection activity by calling finish, whichever
 * view was clicked.
 */
package com.valdatro.magician.activities;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final PackageSelectProjActivity activity;

    FinishOnClickListener(PackageSelectProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
