package com.valdatro.magician.activities;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class SettingLogoutTask implements Runnable {
    final SettingActivity activity;
    SettingLogoutTask(SettingActivity activity) { this.activity = activity; }
    /**
     * Posts a logout request with no parameters. The result goes to LogoutCallback, which
     * is handed this task.
     */
    public void run() {
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/adminlogin/loginout.aspx", new HashMap<String, String>(), null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new LogoutCallback(this));
    }
}
