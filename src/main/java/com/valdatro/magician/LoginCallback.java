/*
 * Turns the silent-login response into the shared login flag and a message code on the caller's
 * handler.
 */
package com.valdatro.magician;

import android.os.Handler;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.MagicianUserInfo;

final class LoginCallback implements ResultCallback {
    final Handler handler;

    LoginCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void SynDealwithFunc(Object object) {
        NetInfo info = (NetInfo) object;
        if (info != null) {

            // Code 0 sets logged-in and sends 100. 151020501 and 151020502 set logged-out and send
            // 400 and 500. Any other code sends 200 and leaves the flag as it was. A null response
            // sends nothing.
            if (info.getCode() == 0) {
                //登录成功
                MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsLogin(true);
                handler.sendEmptyMessage(100);


            } else if (info.getCode() == 151020501){
                MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsLogin(false);
                handler.sendEmptyMessage(400);
            }else if (info.getCode() == 151020502){
                MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsLogin(false);
                handler.sendEmptyMessage(500);}
            else {
                handler.sendEmptyMessage(200);
            }
        }
    }
}
