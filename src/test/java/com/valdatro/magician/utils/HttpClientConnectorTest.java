/*
 * Calls HttpClientConnector directly, without any screen, and waits for its callback to check the
 * reply it builds. Sessions are opened in the stub server's model and their tokens stored in
 * MagicianUserInfo, so each test sets up its own login before calling; the last test stops the
 * server to reach the unreachable case.
 */
package com.valdatro.magician.utils;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;

import org.junit.Test;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the jobs rest on: requests go to the configured server with path and query kept, the session token rides along, and failures get the client codes. */
public class HttpClientConnectorTest extends AppFlowTest {

    /**
     * The callback may run off the test thread, so the reply is held in an AtomicReference and
     * polled for up to 10 seconds; a null reply fails the wait. The tests read METHOD_1 replies as
     * NetInfo and METHOD_4 replies as NetBaseInfo.
     */
    private Object call(String url, HashMap<String, Object> params, HttpClientConnector.REQUSET_TYPE type,
            HttpClientConnector.EXTEND_METHOD method) {
        final AtomicReference<Object> reply = new AtomicReference<>();
        HttpClientConnector.HttpClientRequestCommon(url, params, null, type, method, new ResultCallback() {
            @Override
            public void SynDealwithFunc(Object obj) {
                reply.set(obj);
            }
        });
        assertTrue("reply within 10 s", AppDriver.waitFor(() -> reply.get() != null, 10000));
        return reply.get();
    }

    /**
     * Opens a session for the account in the model and stores its token, so the calls carry a
     * valid token without going through the login screens.
     */
    private void loggedInAs(String phone) {
        JSONObject account = driver.server.model().accountByTelephone(phone);
        MagicianUserInfo.getInstance(AppDriver.app()).setToken(driver.server.model().openSession(account).token);
    }

    @Test
    public void namedHostIsReplacedAndPathAndQueryKept() {
        loggedInAs(MANAGER_PHONE);
        HashMap<String, Object> params = new HashMap<>();
        // shop_type_id 2 is expected to list 白班 and not 早班, showing the query parameter reached
        // the server.
        params.put("shop_type_id", 2);
        NetInfo info = (NetInfo) call("https://merchant.example/api/classes/class_list.aspx", params,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1);
        assertEquals(0, info.getCode());
        assertTrue(info.getData(), info.getData().contains("白班"));
        assertFalse(info.getData(), info.getData().contains("早班"));
    }

    @Test
    public void callsWithoutAValidTokenAreRefused() {
        NetInfo info = (NetInfo) call("https://merchant.example/api/floor_list.aspx", new HashMap<String, Object>(),
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1);
        // Without any token the reply code is -100.
        assertEquals(-100, info.getCode());

        MagicianUserInfo.getInstance(AppDriver.app()).setToken("not-a-session");
        NetBaseInfo base = (NetBaseInfo) call("API.shopManager.AppUnreadMessagesStatGet", new HashMap<String, Object>(),
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4);
        assertTrue(base.isError());
        // Through the gateway the same refusal comes as an error with the code as text, "-100".
        assertEquals("-100", base.getErrCode());
    }

    @Test
    public void gatewayReplyCarriesResultString() {
        loggedInAs(MANAGER_PHONE);
        NetBaseInfo base = (NetBaseInfo) call("API.shopManager.AppUnreadMessagesStatGet", new HashMap<String, Object>(),
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4);
        assertFalse(base.getErrMsg(), base.isError());
        // WaitOrders must equal the model's count of orders in state waiting.
        assertEquals(driver.server.model().rows("orders", "state", "waiting").size(),
                JSONObject.parseObject(base.getResultString()).getIntValue("WaitOrders"));
    }

    @Test
    public void httpErrorsAndUnreachableServerGiveMinusTwo() {
        loggedInAs(MANAGER_PHONE);
        NetInfo info = (NetInfo) call("https://merchant.example/api/no_such_page.aspx", new HashMap<String, Object>(),
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1);
        // An unknown page gives -2, and so does the stopped server below.
        assertEquals(-2, info.getCode());

        driver.server.stop();
        info = (NetInfo) call("https://merchant.example/api/floor_list.aspx", new HashMap<String, Object>(),
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1);
        assertEquals(-2, info.getCode());
    }
}
