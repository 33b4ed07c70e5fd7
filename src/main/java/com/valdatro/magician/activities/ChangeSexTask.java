/*
 * Runnable that posts the activity's selected sex code to the admin-info modify endpoint, with
 * province and birthday sent as empty strings. The reply goes to the activity's sexSaveHandler.
 */
package com.valdatro.magician.activities;

import android.util.Log;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;

class ChangeSexTask implements Runnable {
    final ChangeSexActivity activity;

    ChangeSexTask(ChangeSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id();
            HashMap<String, Object> map = new HashMap<>();
            map.put("province", "");
            map.put("birthday", "");
            map.put("sex_code", activity.selectedSex);
            HttpClientConnector.HttpClientRequestCommon("https://appshop.vendor.example/api/admininfo/modify_admin_info.aspx", map, activity.sexSaveHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        } catch (Exception e) {
            // Any exception from building or sending the request is logged under the
            // ChangeSexActivity tag and is not thrown out of the runnable.
            Log.e("ChangeSexActivity", e.getMessage());
        }
    }
}
