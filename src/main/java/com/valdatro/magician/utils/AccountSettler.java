/*
 * Sends an over-order request for a set of card codes and routes the reply through a
 * PrintResultHandler bound to this settler and its activity. The caller's OverOrderCallback is
 * kept here so that handler can reach it.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.callbacks.OverOrderCallback;

import java.util.HashMap;

public class AccountSettler {
    public BaseActivity activity;
    public OverOrderCallback callback;
    public PrintResultHandler accountRequest;

    public AccountSettler(BaseActivity activity, OverOrderCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Built after activity is assigned, because it is handed this.activity along with a
        // reference to this settler.
        accountRequest = new PrintResultHandler(this.activity, this);
    }

    public void settleAcount(String lcardcodes, int ischeck) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lcardcodes", lcardcodes);
        params.put("ischeck", ischeck);
        accountRequest.setCurrentType(232);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/order/overorder.aspx", params, accountRequest,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }
}
