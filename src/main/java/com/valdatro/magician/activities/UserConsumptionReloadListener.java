/*
 * When the loading view asks for a reload, this calls firstTimeLoad on the activity's detail
 * fragment, with no network check of its own.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class UserConsumptionReloadListener implements ReloadCallback {

    private final UserConsumptionDetailsActivity activity;

    UserConsumptionReloadListener(UserConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        //load the detail frag.
        activity.detailFragment.firstTimeLoad();
    }
}
