/*
 * Passes a click on the confirm view to the activity's commit callback, and does nothing while
 * that callback is unset.
 */
package com.valdatro.magician.activities;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PositionSelectActivity activity;

    ConfirmClickListener(PositionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.callback != null) {
            activity.callback.LeftCommitCallback();
        }
    }
}
