/*
 * Runnable that PushIntentService hands to HttpTaskExecutor when the client id changes for a
 * logged-in user. It POSTs the current user's telephone and the new push token to the token-update
 * endpoint with null callbacks, so the response is not handled here.
 */
package com.valdatro.magician.service;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;

class PushTokenUploader implements Runnable {
    final PushIntentService service;
    final String pushToken;

    PushTokenUploader(PushIntentService service, String pushToken) {
        this.service = service;
        this.pushToken = pushToken;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        params.put("push_token", pushToken);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api/adminlogin/update_getui_token.aspx",
                params,
                null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
                null);
    }
}
