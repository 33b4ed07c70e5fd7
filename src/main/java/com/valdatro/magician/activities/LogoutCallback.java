/*
 * Handles the server reply to a logout request made by SettingLogoutTask. A reply with code 0
 * clears the stored login flag and token, closes the app's screens and opens LoginActivity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.MagicianUserInfo;

// 处理退出登录结果，成功后回到登录界面
class LogoutCallback implements ResultCallback {
    final SettingLogoutTask task;

    @Override
    public void SynDealwithFunc(Object res) {
        // res is cast to NetInfo; a null reply does nothing.
        NetInfo netInfo = (NetInfo) res;

        if (netInfo != null) {
            if (netInfo.getCode() == 0) {
                //清除登录信息
                MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsLogin(false);
                MagicianUserInfo.getInstance(AppLoader.getInstance()).setToken("");

                AppLoader.getInstance().finishActivity();//移除所有的页面
                // The task's activity serves as the Context for launching LoginActivity.
                Activity activity = task.activity;
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else if (netInfo.getCode() != -1) {
                netInfo.getCode();
            }
        }
    }

    LogoutCallback(SettingLogoutTask settinglogouttask) {
        this.task = settinglogouttask;
    }
}
