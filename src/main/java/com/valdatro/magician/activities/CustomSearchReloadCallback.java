/*
 * Retry hook for the customer search screen. Its reload has an empty body, so a retry changes
 * nothing on screen.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class CustomSearchReloadCallback implements ReloadCallback {
    final CustormSearchActivity  activity;

    CustomSearchReloadCallback(CustormSearchActivity custormSearchActivity) {
        activity = custormSearchActivity;
    }
    @Override
    public void reload(){
        // do nothing
    }
}
