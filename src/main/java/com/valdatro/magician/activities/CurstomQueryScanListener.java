/*
 * Handles the result of a scan. A non-empty code starts a search on the activity when the network
 * check passes. An empty or null code instead shows a prompt toast and sends no request.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class CurstomQueryScanListener implements BaseActivity.ScanCompletedListener
{
    final CurstomQuerySearchNewActivity activity;

    CurstomQueryScanListener(CurstomQuerySearchNewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String code)
    {
        if(!TextUtils.isEmpty(code))
        {
            if(NetworkUtils.checkNetworkWithToast())
                activity.RequestSearchData(code);
        } else
        {
            // Entry type 1 selects one prompt text; every other entry type selects the other.
            if(activity.entryType == 1)
            {
                ToastMessages.showCustomMessage("\u8BF7\u8F93\u5165\u623F\u95F4\u53F7");
            } else
            {
                ToastMessages.showCustomMessage("\u8BF7\u8F93\u5165\u9501\u724C\u53F7");
            }
        }
    }
}
