/*
 * Closes the hosting activity when tapped and cancels all crouton notices so none queued by it are
 * shown after it is gone.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.thirdpart.crouton.Crouton;

class BaseFragmentCloseClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    BaseFragmentCloseClickListener(BaseFragmentActivity baseFragmentActivity) {
        activity = baseFragmentActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.finish();
        Crouton.cancelAllCroutons();
    }
}
