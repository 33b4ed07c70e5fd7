// Stands in for the backend's account calls: login, token exchange, silent login, logout, push token, app version.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Login checks the shop code, the telephone and the password against the model and opens a
 * session whose token the later calls carry in the "token" header. Codes are the ones
 * LoginActivity and LoginCallback check: 18030201 wrong telephone or password, 18030203 account
 * disabled, 18030204 shop disabled, -100 with a message for other refusals; silent login answers
 * 151020501 for an ended or unknown session and 151020502 when another login took its place.
 */
final class SessionApi {
    static final int WRONG_PASSWORD = 18030201;
    static final int ACCOUNT_DISABLED = 18030203;
    static final int SHOP_DISABLED = 18030204;
    static final int SESSION_ENDED = 151020501;
    static final int SESSION_TAKEN = 151020502;
    /** Any reply with this code makes the app check for its update (a forced one refuses login). */
    static final int UPDATE_REQUIRED = -2000;

    private SessionApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/adminlogin/login.aspx", false, call -> login(m, call));
        s.method("API.platform.OldTokenExchangeGet", false, call -> exchangeToken(m, call));
        s.path("api/adminLogin/quietly_login", false, call -> quietLogin(m, call));
        s.path("api/adminlogin/loginout.aspx", false, call -> logout(m, call));
        s.path("api/adminlogin/update_getui_token.aspx", true, call -> updatePushToken(m, call));
        s.path("api/android_version.aspx", false, call -> appVersion(m, call));
    }

    static Object login(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject shop = null;
        for (JSONObject g : m.groupShops()) {
            shop = g.getString("shop_code").equals(call.str("shop_id")) ? g : shop;
        }
        if (shop == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "门店编号不存在");
        }
        if (!shop.getBooleanValue("enabled")) {
            throw new StubServer.ApiError(SHOP_DISABLED, "门店已停用");
        }
        JSONObject latest = m.appVersion();
        if (latest.getIntValue("isforce") == 1 && older(call.str("app_version"), latest.getString("version_name"))) {
            throw new StubServer.ApiError(UPDATE_REQUIRED, "当前版本过低，请升级到最新版本");
        }
        JSONObject account = m.accountByTelephone(call.str("telephone"));
        if (account == null || !account.getString("password").equals(call.params.get("password"))) {
            throw new StubServer.ApiError(WRONG_PASSWORD, "手机号或密码不正确");
        }
        if (!account.getBooleanValue("enabled")) {
            throw new StubServer.ApiError(ACCOUNT_DISABLED, "账号被停用");
        }
        if (call.params.containsKey("push_token")) {
            account.put("push_token", call.str("push_token"));
        }
        ShopModel.Session session = m.openSession(account);
        session.shop = shop;
        call.msg = "登录成功";
        return loginData(m, session);
    }

    /** Whether dotted version a is below b ("1.0" < "2.0"). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    /** The fields LoginSucessInfo reads, computed from the account, its role and the shop. */
    static JSONObject loginData(ShopModel m, ShopModel.Session session) {
        JSONObject a = session.account;
        JSONObject shop = m.shopOf(session);
        JSONObject d = new JSONObject(true);
        d.put("user_id", a.getIntValue("user_id"));
        d.put("token", session.token);
        d.put("apitoken", session.token);
        d.put("key", session.token.substring(0, 8));
        d.put("telephone", a.getString("telephone"));
        d.put("nick_name", a.getString("nick_name"));
        d.put("sex", a.getIntValue("sex"));
        d.put("age", a.getIntValue("age"));
        d.put("birthday", a.getString("birthday"));
        d.put("serviceno", a.getIntValue("serviceno"));
        d.put("employee_no", a.getString("employee_no"));
        d.put("native_place", a.getString("native_place"));
        d.put("address", a.getString("address"));
        d.put("user_img_url", a.getString("user_img_url"));
        d.put("shopid", shop.getIntValue("shop_id"));
        d.put("shop_name", shop.getString("shop_name"));
        d.put("shop_phone", shop.getString("shop_phone"));
        d.put("keep_maxminute", shop.getIntValue("keep_maxminute"));
        d.put("purview_list", m.purviewTree(a));
        JSONArray productions = new JSONArray();
        productions.addAll(m.table("productions"));
        d.put("production_list", productions);
        return d;
    }

    static Object exchangeToken(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        ShopModel.Session session = m.session(call.str("oldToken"));
        if (session == null || session.closed || session.superseded) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        if (!m.shopOf(session).getString("shop_code").equals(call.str("shopcode"))) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "门店编号不一致");
        }
        JSONObject d = new JSONObject(true);
        d.put("newToken", m.exchangeToken(session));
        return d;
    }

    static Object quietLogin(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        ShopModel.Session session = call.session;
        if (session == null || session.closed || !m.shopOf(session).getBooleanValue("enabled")
                || !session.account.getBooleanValue("enabled")) {
            throw new StubServer.ApiError(SESSION_ENDED, "登录已失效，请重新登录");
        }
        if (session.superseded) {
            throw new StubServer.ApiError(SESSION_TAKEN, "你的账号在另一个设备上登陆，如果不是你的操作，请及时修改密码！");
        }
        call.msg = "登录成功";
        return loginData(m, session);
    }

    /** Ends the caller's session, also one that another login has taken over. */
    static Object logout(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        if (call.session == null || call.session.closed) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        m.closeSession(call.session);
        call.msg = "退出成功";
        return null;
    }

    static Object updatePushToken(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject account = call.session.account;
        if (!account.getString("telephone").equals(call.str("telephone"))) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "手机号与登录账号不符");
        }
        account.put("push_token", call.str("push_token"));
        call.msg = "更新成功";
        return null;
    }

    /** An update is offered only to a client whose version_no is below the shop's latest one. */
    static Object appVersion(ShopModel m, StubServer.Call call) {
        JSONObject latest = m.appVersion();
        boolean older = call.integer("version_no", 0) < latest.getIntValue("version_no");
        JSONObject d = new JSONObject(true);
        d.put("version_no", latest.getIntValue("version_no"));
        d.put("version_name", latest.getString("version_name"));
        d.put("url", older ? latest.getString("url") : "");
        d.put("isforce", older ? latest.getIntValue("isforce") : 0);
        d.put("description", older ? latest.getString("description") : "当前已是最新版本");
        return d;
    }
}
