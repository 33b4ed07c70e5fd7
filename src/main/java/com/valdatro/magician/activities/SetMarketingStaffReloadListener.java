/*
 * On a reload request, SetMarketingStaffActivity's staff are requested again, but only when the
 * network check passes; otherwise nothing is requested.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class SetMarketingStaffReloadListener implements ReloadCallback
{
    SetMarketingStaffReloadListener(SetMarketingStaffActivity activity)
    {
        this.activity = activity;
    }

    final SetMarketingStaffActivity activity;

    @Override
    public void reload()
    {
        if (NetworkUtils.checkNetworkWithToast())
        {
            activity.requestStaff();
        }
    }
}
