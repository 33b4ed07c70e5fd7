// Stands in for the backend's account, settings, printing and update calls.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;

/**
 * The account side: password, profile, phone binding, settings pages, printers and tickets, app
 * update. An SMS code (auth_type 1 forgotten password, 2 new phone) is kept in the runtime table
 * auth_codes and printed as "SMS to PHONE: CODE"; codes are the ones the screens check.
 */
final class AccountApi {
    static final int AUTH_CODE_WRONG = 51001;
    static final int RESET_REFUSED = 25002;
    static final int OLD_PASSWORD_WRONG = 180030701;
    static final int BIND_CODE_WRONG = 180030601;
    static final int PHONE_TAKEN = 180030602;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/admininfo/admin_auth_code.aspx", false, call -> sendAuthCode(m, call));
        s.path("api/hos_app/v1/user/check_authcode", false, call -> checkAuthCode(m, call));
        s.path("api/admininfo/new_password.aspx", false, call -> newPassword(m, call));
        s.path("api/admininfo/change_pwd.aspx", true, call -> changePassword(call));
        s.path("api/admininfo/modify_admin_info.aspx", true, call -> modifyInfo(call));
        s.path("api/city_list.aspx", true, call -> ShopDictApi.project(m.table("cities"), "id", "city"));
        s.path("api/admininfo/change_mobile.aspx", true, call -> changeMobile(m, call));
        s.page("h5/about.aspx", false, call -> aboutPage(m, call));
        s.page("wordpress/autologon.php", false, call -> helpPage(m));
        s.path("api/feedback.aspx", true, call -> feedback(m, call));
    }

    private static JSONObject authRow(ShopModel m, String phone, int type) {
        for (JSONObject r : m.rows("auth_codes", "telephone", phone)) {
            if (r.getIntValue("type") == type) {
                return r;
            }
        }
        return null;
    }

    /** Texts a six-digit code to phone_num: to a known account (type 1) or to a phone to bind (type 2). */
    static Object sendAuthCode(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String phone = call.str("phone_num");
        int type = call.integer("auth_type", 0);
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(-100, "手机号格式不正确");
        }
        if (type == 1 && m.accountByTelephone(phone) == null) {
            throw new StubServer.ApiError(-100, "该手机号未注册");
        }
        JSONObject row = authRow(m, phone, type);
        if (row == null) {
            row = new JSONObject(true);
            row.put("telephone", phone);
            row.put("type", type);
            m.table("auth_codes").add(row);
        }
        row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        row.remove("token");
        System.out.println("SMS to " + phone + ": " + row.getString("code"));
        call.msg = "验证码已发送";
        return null;
    }

    /** A right code is swapped for a one-time token that new_password takes in its place. */
    static Object checkAuthCode(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject row = authRow(m, call.str("telephone"), call.integer("auth_type", 1));
        if (row == null || !row.getString("code").equals(call.str("auth_code"))) {
            throw new StubServer.ApiError(AUTH_CODE_WRONG, "验证码不正确");
        }
        row.put("token", Long.toHexString(RANDOM.nextLong()));
        JSONObject d = new JSONObject(true);
        d.put("token", row.getString("token"));
        return d;
    }

    static Object newPassword(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject row = authRow(m, call.str("user_no"), 1);
        JSONObject account = m.accountByTelephone(call.str("user_no"));
        boolean shop = false;
        for (JSONObject g : m.groupShops()) {
            shop |= g.getString("shop_code").equals(call.str("shopcode"));
        }
        if (row == null || account == null || !shop || !call.str("auth_code").equals(row.getString("token"))) {
            throw new StubServer.ApiError(RESET_REFUSED, "验证失败，请重新获取验证码");
        }
        m.table("auth_codes").remove(row);
        account.put("password", call.str("new_pwd"));
        call.msg = "密码已重置";
        return null;
    }

    static Object changePassword(StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = call.session.account;
        if (!a.getString("telephone").equals(call.str("telephone")) || !a.getString("password").equals(call.str("old_pwd"))) {
            throw new StubServer.ApiError(OLD_PASSWORD_WRONG, "旧密码不正确");
        }
        a.put("password", call.str("new_pwd"));
        return null;
    }

    /** Changes what is given: sex_code 1/2, birthday (and the age from it), province as native place. */
    static Object modifyInfo(StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = call.session.account;
        int sex = call.integer("sex_code", -1);
        if (sex == 1 || sex == 2) {
            a.put("sex", sex);
        }
        if (!call.str("birthday").isEmpty()) {
            try {
                LocalDate birthday = LocalDate.parse(call.str("birthday"));
                a.put("birthday", birthday.toString());
                a.put("age", Period.between(birthday, LocalDate.now()).getYears());
            } catch (RuntimeException e) {
                throw new StubServer.ApiError(1, "生日格式不正确");
            }
        }
        if (!call.str("province").isEmpty()) {
            a.put("native_place", call.str("province"));
        }
        return null;
    }

    static Object changeMobile(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = call.session.account;
        String phone = call.str("new_telephone");
        JSONObject row = authRow(m, phone, 2);
        if (!a.getString("telephone").equals(call.str("old_telephone")) || row == null
                || !row.getString("code").equals(call.str("auth_code"))) {
            throw new StubServer.ApiError(BIND_CODE_WRONG, "验证码不正确");
        }
        if (m.accountByTelephone(phone) != null) {
            throw new StubServer.ApiError(PHONE_TAKEN, "该手机号已绑定其他账号");
        }
        m.table("auth_codes").remove(row);
        a.put("telephone", phone);
        return null;
    }

    /** The about page: the shop, its phone, the client's version and the latest one in the model. */
    static Object aboutPage(ShopModel m, StubServer.Call call) {
        JSONObject shop = m.shop();
        JSONObject latest = m.appVersion();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于</title></head><body><h2>"
                + HomeApi.escape(shop.getString("shop_name")) + "</h2><p>客服电话：" + HomeApi.escape(shop.getString("shop_phone"))
                + "</p><p>当前版本：" + HomeApi.escape(call.str("app_version")) + "，最新版本："
                + HomeApi.escape(latest.getString("version_name")) + "</p></body></html>";
    }

    /** The help centre: one entry per top-level module of the shop's purview tree. */
    static Object helpPage(ShopModel m) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帮助中心</title></head><body><h2>帮助中心</h2><ul>");
        for (JSONObject mod : m.rows("modules", "parent", 0)) {
            html.append("<li>").append(HomeApi.escape(mod.getString("name"))).append("</li>");
        }
        return html.append("</ul><p>更多问题请致电 ").append(HomeApi.escape(m.shop().getString("shop_phone")))
                .append("</p></body></html>").toString();
    }

    /** Keeps the caller's feedback (at most 140 characters, as the screen allows). */
    static Object feedback(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String text = call.str("feedback");
        if (text.isEmpty() || text.length() > 140) {
            throw new StubServer.ApiError(1, "反馈内容为空或过长");
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", call.session.account.getIntValue("user_id"));
        row.put("feedback", text);
        row.put("op_os", call.integer("op_os", 0));
        m.table("feedbacks").add(row);
        call.msg = "反馈成功";
        return null;
    }
}
