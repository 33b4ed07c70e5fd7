/*
 * Sends the telephone stored in MagicianUserInfo together with the given push token as a POST to
 * the update_getui_token endpoint through HttpClientConnector; nothing is done with the outcome
 * here.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;

class PushTokenUpdateRunnable implements Runnable {
    final MainActivity activity;
    final String pushToken;

    PushTokenUpdateRunnable(MainActivity activity, String pushToken) {
        this.activity = activity;
        this.pushToken = pushToken;
    }

    @Override
    public void run() {
        // The telephone is read when run executes, not when the runnable is built.
        HashMap<String, Object> params = new HashMap<>();
        params.put("telephone", MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        params.put("push_token", pushToken);

        HttpClientConnector.HttpClientRequestCommon("https://app.shop.example/api/adminlogin/update_getui_token.aspx",
                params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
