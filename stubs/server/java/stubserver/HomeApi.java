// Stands in for the backend's home-shell calls: unread counts, the "mine" tab's operation entries and their actions, the group's shops, the privacy page.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * AppUnreadMessagesStatGet counts what waits in the model (UnReadMessageInfo: Audits, PreTechs,
 * WaitOrders, Stats with Name = message type and ID = its unread count). operationpower lists the
 * operations the caller's role grants (SecondAuthorityInfo); meeting and ShopClose carry them out.
 */
final class HomeApi {
    static final String OP_MEETING = "901001";
    static final String OP_CLOSE_SHOP = "801002";

    private HomeApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.method("API.shopManager.AppUnreadMessagesStatGet", true, call -> unreadStats(m));
        s.path("api2.1.1/power/operationpower.aspx", true, call -> operations(m, call));
        s.path("api2.1.1/message/meeting.aspx", true, call -> meeting(m, call));
        s.method("API.shopManager.ShopClose", true, call -> closeShop(m, call));
        s.method("API.shopManager.GroupShopsGet", true, call -> groupShops(m));
        s.page("Page_Shop/Dict/PrivacyAgreement.html", false, call -> privacyPage(m));
        s.method("API.RoomAndLcard.LcardRoomParaGet", true, call -> lcardRoomPara(m));
    }

    /** The hand-card tile's shop rule: whether a room's number is also its lock card's number. */
    static Object lcardRoomPara(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("result", m.shop().getBooleanValue("room_card_same"));
        return d;
    }

    /** ShopsInfo for the home tab's shop switch: the shops of the group (IsSamePwd: same accounts and passwords). */
    static Object groupShops(ShopModel m) {
        JSONArray shops = new JSONArray();
        for (JSONObject g : m.groupShops()) {
            JSONObject shop = new JSONObject(true);
            shop.put("IsSamePwd", g == m.shop() ? 1 : g.getIntValue("same_password"));
            shop.put("ShopCode", g.getString("shop_code"));
            shop.put("ShopName", g.getString("shop_name"));
            shops.add(shop);
        }
        JSONObject d = new JSONObject(true);
        d.put("DebugInfo", null);
        d.put("Shops", shops);
        return d;
    }

    /** The privacy terms the launch dialog and the login screen link to, from the seed's text. */
    static Object privacyPage(ShopModel m) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body>");
        html.append("<h2>").append(escape(m.shop().getString("shop_name"))).append(" 隐私政策</h2>");
        for (Object p : m.table("privacy_policy")) {
            html.append("<p>").append(escape(String.valueOf(p))).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Object unreadStats(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("Audits", m.rows("clock_off_audits", "state", 0).size());
        int preTechs = 0;
        for (JSONObject a : m.rows("appointments", "kind", "tech")) {
            if (a.getIntValue("state") == 0) {
                preTechs++;
            }
        }
        d.put("PreTechs", preTechs);
        d.put("WaitOrders", m.rows("orders", "state", "waiting").size());
        JSONArray stats = new JSONArray();
        for (Object o : m.table("message_types")) {
            JSONObject type = (JSONObject) o;
            int unread = 0;
            for (JSONObject msg : m.rows("messages", "type", type.getIntValue("type"))) {
                if (!msg.getBooleanValue("read")) {
                    unread++;
                }
            }
            JSONObject stat = new JSONObject(true);
            stat.put("ID", unread);
            stat.put("Name", String.valueOf(type.getIntValue("type")));
            stat.put("Value", type.getString("name"));
            stats.add(stat);
        }
        d.put("Stats", stats);
        return d;
    }

    static Object operations(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (Object o : m.operations(call.session.account)) {
            JSONObject op = (JSONObject) o;
            JSONObject out = new JSONObject(true);
            out.put("powerid", op.getIntValue("powerid"));
            out.put("code", op.getString("code"));
            out.put("title", op.getString("title"));
            list.add(out);
        }
        return list;
    }

    private static void requireOperation(ShopModel m, StubServer.Call call, String code) throws StubServer.ApiError {
        for (Object o : m.operations(call.session.account)) {
            if (code.equals(((JSONObject) o).getString("code"))) {
                return;
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "没有此操作权限");
    }

    /** Sends a meeting notice: an OA message (type 4) from the caller to the shop. */
    static Object meeting(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        requireOperation(m, call, OP_MEETING);
        JSONObject a = call.session.account;
        m.addMessage(4, "会议通知", a.getString("nick_name") + " 通知全体员工参加会议。",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        call.msg = "会议通知已发送";
        return null;
    }

    /** Disables the shop: every session ends and no one can log in until it is enabled again. */
    static Object closeShop(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        requireOperation(m, call, OP_CLOSE_SHOP);
        m.shop().put("enabled", false);
        m.closeAllSessions();
        JSONObject d = new JSONObject(true);
        d.put("ShopCode", m.shop().getString("shop_code"));
        d.put("Enabled", false);
        return d;
    }
}
