/*
 * Runs AppLoader.SilentLogin against the stub server in three session states, checking the code it
 * posts to the handler and the login flag afterwards. The handler records each message's what on
 * the main looper; silentLogin clears the record, starts the call and waits up to 10 s for the
 * first code.
 */
package com.valdatro.magician;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.utils.MagicianUserInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rule: the silent re-login keeps a live session and logs the user out when another device took it over. */
public class SilentLoginTest extends AppFlowTest {

    private final List<Integer> results = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            results.add(msg.what);
        }
    };

    private int silentLogin() {
        results.clear();
        AppLoader.SilentLogin(AppDriver.app(), handler);
        assertTrue(AppDriver.waitFor(() -> !results.isEmpty(), 10000));
        return results.get(0);
    }

    @Test
    public void liveSessionStaysLoggedIn() {
        JSONObject account = driver.server.model().accountByTelephone(MANAGER_PHONE);
        MagicianUserInfo.getInstance(AppDriver.app()).setToken(driver.server.model().openSession(account).token);
        // A token of the account's current session yields code 100 and the user stays logged in.
        assertEquals(100, silentLogin());
        assertTrue(MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }

    @Test
    public void loginOnAnotherDeviceLogsOut() {
        JSONObject account = driver.server.model().accountByTelephone(MANAGER_PHONE);
        MagicianUserInfo.getInstance(AppDriver.app()).setToken(driver.server.model().openSession(account).token);
        // A second session for the same account, as a login elsewhere would open, supersedes the
        // stored token; the app answers 500 and logs out.
        driver.server.model().openSession(account);
        assertEquals(500, silentLogin());
        assertFalse(MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }

    @Test
    public void unknownSessionLogsOut() {
        // A token the server never issued yields 400.
        MagicianUserInfo.getInstance(AppDriver.app()).setToken("ended");
        assertEquals(400, silentLogin());
        assertFalse(MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }
}
