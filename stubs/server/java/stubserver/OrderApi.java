// Stands in for the backend's hand-card, reception-order and ordering calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Lock cards issued, orders opened at reception, projects and technicians ordered, tables and
 * seats. Lock cards are "free" or "issued"; issuing one records its room, customer type and
 * salesman on the card row.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api1.9.5/card/getfreelcard.aspx", true, call -> freeCards(m, call, ""));
        s.path("api2.0.1/lcard/LCardSearch.aspx", true, call -> freeCards(m, call, call.str("lcardcode")));
        s.path("api2.1/dict/customertypelist.aspx", true, call -> {
            JSONObject d = new JSONObject(true);
            d.put("list", ShopDictApi.project(m.table("customer_types"), "id", "typename"));
            return d;
        });
        s.path("api2.1/dict/salemanlist.aspx", true, call -> salesmen(m, call));
        s.method("API.OrderManager.OrderLCardAdd", true, call -> issueCards(m, call));
        s.path("api/order/lcardtechno.aspx", true, call -> issuedCards(m, call));
        s.path("api/order/searchlcard.aspx", true, call -> searchIssued(m, call.str("keyword")));
        s.path("api1.9.4/order/checkorderinput.aspx", true, call -> checkOrderInput(m, call.str("hand_card_no")));
        s.path("api1.9.3/tech/techlist.aspx", true, call -> techList(m, call));
        s.path("api2.2.1/tech/TechOperatePassNum.aspx", true, call -> passCount(m, call));
    }

    /** DistriCardListBeanInfo: the free lock cards whose number holds the search words, paged. */
    static Object freeCards(ShopModel m, StubServer.Call call, String words) {
        JSONArray cards = new JSONArray();
        for (JSONObject c : m.rows("lock_cards", "state", "free")) {
            if (c.getString("card_no").toUpperCase().contains(words.toUpperCase())) {
                JSONObject out = new JSONObject(true);
                out.put("cardid", c.getIntValue("card_id"));
                out.put("cardcode", c.getString("card_no"));
                out.put("sex", c.getIntValue("sex"));
                cards.add(out);
            }
        }
        JSONObject d = new JSONObject(true);
        RoomApi.putPage(d, cards, call);
        return d;
    }

    /** MacketingStaffInfo: the shop's own (mantype 1) or outside (2) salesmen. */
    static Object salesmen(ShopModel m, StubServer.Call call) {
        JSONArray rows = new JSONArray();
        rows.addAll(m.rows("salesmen", "mantype", call.integer("mantype", 1)));
        JSONObject d = new JSONObject(true);
        d.put("list", ShopDictApi.project(rows, "salemanid", "usercode", "showname", "partment", "partmentrole", "roletype"));
        return d;
    }

    /** Issues each free card named in CardCode (comma separated) to the room, customer type and salesman. */
    static Object issueCards(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String codes = call.str("CardCode");
        if (codes.isEmpty()) {
            throw new StubServer.ApiError(-1, "请选择要发放的锁牌");
        }
        JSONArray issued = new JSONArray();
        for (String code : codes.split(",")) {
            JSONObject card = m.row("lock_cards", "card_no", code.trim());
            if (card == null) {
                throw new StubServer.ApiError(-1, "锁牌" + code + "不存在");
            }
            if (!"free".equals(card.getString("state")) || issued.contains(card)) {
                throw new StubServer.ApiError(-1, "锁牌" + code + "已发出");
            }
            issued.add(card);
        }
        for (Object o : issued) {
            JSONObject card = (JSONObject) o;
            card.put("state", "issued");
            card.put("peercode", ((JSONObject) issued.get(0)).getString("card_no"));
            card.put("issued_at", ClockRoomApi.now());
            card.put("room_no", call.str("RoomCode"));
            card.put("customer_type_id", call.integer("CustomerTypeID", 0));
            card.put("saleman", call.str("SaleName"));
        }
        JSONObject d = new JSONObject(true);
        d.put("CardCode", codes);
        return d;
    }

    // ---- reception: issued cards, technicians ----

    /** The unpaid sum of a card's order items. */
    static double unpaid(ShopModel m, String cardNo) {
        double sum = 0;
        for (JSONObject item : m.rows("order_items", "card_no", cardNo)) {
            sum += item.getBooleanValue("paid") ? 0 : item.getDoubleValue("price") * item.getIntValue("count");
        }
        return sum;
    }

    /** NewCardBean: an issued card with its room, seat, issue time, group, unpaid sum and its technicians. */
    static JSONObject cardBean(ShopModel m, JSONObject card) {
        JSONObject d = new JSONObject(true);
        String no = card.getString("card_no");
        d.put("hand_card_No", no);
        d.put("hand_card_type", card.getIntValue("card_type"));
        d.put("room_no", card.getString("room_no"));
        d.put("seat_no", card.getString("seat_no") == null ? "" : card.getString("seat_no"));
        d.put("position", card.getString("seat_no") == null ? "" : card.getString("seat_no"));
        d.put("send_hand_card_time", card.getString("issued_at") == null ? "" : card.getString("issued_at"));
        d.put("peercode", card.getString("peercode") == null ? no : card.getString("peercode"));
        double unpaid = unpaid(m, no);
        d.put("needpayprice", unpaid == 0 ? "" : String.valueOf(unpaid));
        JSONArray techs = new JSONArray();
        for (JSONObject item : m.rows("order_items", "card_no", no)) {
            if (!item.getString("tech_no").isEmpty() && !"done".equals(item.getString("state"))) {
                JSONObject t = new JSONObject(true);
                t.put("techcode", item.getString("tech_no"));
                techs.add(t);
            }
        }
        d.put("techlist", techs);
        return d;
    }

    /** NewCardListBean: one page of the issued cards, with the counts of all cards by state. */
    static Object issuedCards(ShopModel m, StubServer.Call call) {
        JSONArray cards = new JSONArray();
        for (JSONObject c : m.rows("lock_cards", "state", "issued")) {
            cards.add(cardBean(m, c));
        }
        JSONObject d = new JSONObject(true);
        d.put("hand_card_count", m.table("lock_cards").size());
        d.put("unused_count", m.rows("lock_cards", "state", "free").size());
        d.put("used_count", cards.size());
        d.put("close_count", m.rows("lock_cards", "state", "lost").size());
        d.put("hand_card_type_list", new JSONArray());
        RoomApi.putPage(d, cards, call);
        return d;
    }

    /** SearchCardNewInfo[]: the issued cards whose number or room holds the keyword. */
    static Object searchIssued(ShopModel m, String keyword) {
        JSONArray cards = new JSONArray();
        for (JSONObject c : m.rows("lock_cards", "state", "issued")) {
            if (c.getString("card_no").toUpperCase().contains(keyword.toUpperCase()) || c.getString("room_no").equalsIgnoreCase(keyword)) {
                cards.add(cardBean(m, c));
            }
        }
        return cards;
    }

    static JSONObject issuedCard(ShopModel m, String cardNo) throws StubServer.ApiError {
        JSONObject card = m.row("lock_cards", "card_no", cardNo);
        if (card == null || !"issued".equals(card.getString("state"))) {
            throw new StubServer.ApiError(-100, "锁牌" + cardNo + "未发出");
        }
        return card;
    }

    /** {havepackage}: 1 when the card has ordered a package, which is then worked item by item. */
    static Object checkOrderInput(ShopModel m, String cardNo) throws StubServer.ApiError {
        issuedCard(m, cardNo);
        int havePackage = 0;
        for (JSONObject item : m.rows("order_items", "card_no", cardNo)) {
            JSONObject p = m.row("projects", "project_id", item.get("project_id"));
            havePackage |= p != null && p.containsKey("items") ? 1 : 0;
        }
        JSONObject d = new JSONObject(true);
        d.put("havepackage", havePackage);
        return d;
    }

    /** The technician list's state filter ids, in the order of the model's state words. */
    static final List<String> TECH_STATES = Arrays.asList("free", "on_clock", "locked", "keep", "unsigned", "holiday", "off", "stopped", "reserved");

    /** NewTechnicianBean: the technician on hang (6) with its way, or dropped (7) when off. */
    static JSONObject techBean(ShopModel m, JSONObject t) {
        JSONObject d = new JSONObject(true);
        String state = t.getString("state");
        d.put("technician_id", t.getIntValue("tech_id"));
        d.put("technician_no", t.getString("tech_no"));
        d.put("engineer_name", t.getString("name"));
        d.put("sex", t.getIntValue("sex"));
        d.put("leveltitle", ClockRoomApi.levelTitle(m, t.getIntValue("levelid")));
        d.put("status", "off".equals(state) ? 7 : 6);
        int way = Math.max(0, Arrays.asList("free", "locked", "on_clock", "", "", "reserved").indexOf(state));
        d.put("status_way", way);
        d.put("operatepass_num", t.getIntValue("pass_count"));
        d.put("IsFirst", t.getIntValue("rotation") == 1 ? 1 : 0);
        String roomNo = "", cardNo = "";
        for (JSONObject item : m.rows("order_items", "tech_no", t.getString("tech_no"))) {
            if ("serving".equals(item.getString("state"))) {
                cardNo = item.getString("card_no");
                roomNo = ClockRoomApi.roomOf(m, item);
            }
        }
        d.put("roomcode", roomNo);
        d.put("lcardcode", cardNo);
        d.put("techstate", "off".equals(state) ? "落牌" : new String[] {"空闲", "锁定", "上钟", "", "", "预约"}[way]);
        return d;
    }

    /** NewTechnicianListBean: the counts by state and one page of technicians matching status, level, sex and shop type. */
    static Object techList(ShopModel m, StubServer.Call call) {
        JSONArray rows = new JSONArray();
        int[] counts = new int[TECH_STATES.size()];
        for (Object o : m.table("technicians")) {
            JSONObject t = (JSONObject) o;
            int state = TECH_STATES.indexOf(t.getString("state"));
            counts[state]++;
            // level 0 and shop_type_id 0 mean all; sex is asked as 0 men, 1 women (the model's 1 and 2).
            int level = call.integer("level", 0);
            int shopType = call.integer("shop_type_id", 0);
            if (RoomApi.matches(call, "status", state) && (level <= 0 || level == t.getIntValue("levelid"))
                    && RoomApi.matches(call, "sex", t.getIntValue("sex") - 1) && (shopType <= 0 || shopType == t.getIntValue("shop_type_id"))) {
                rows.add(techBean(m, t));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("technician_count", m.table("technicians").size());
        d.put("work_count", m.table("technicians").size() - counts[6]);
        d.put("not_busy_count", counts[0]);
        d.put("up_count", counts[1]);
        d.put("lock_count", counts[2]);
        d.put("keep_count", counts[3]);
        d.put("not_sign_count", counts[4]);
        d.put("holiday_count", counts[5]);
        d.put("down_count", counts[6]);
        d.put("stop_count", counts[7]);
        d.put("loop_count", counts[8]);
        d.put("reserve_count", counts[8]);
        RoomApi.putPage(d, rows, call);
        return d;
    }

    /** Raises or lowers (num) how many times a technician passed a turn; never below 0. */
    static Object passCount(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = ClockRoomApi.tech(m, call.integer("techid", 0));
        if (t == null) {
            throw new StubServer.ApiError(-100, "技师不存在");
        }
        int n = t.getIntValue("pass_count") + call.integer("num", 0);
        if (n < 0) {
            throw new StubServer.ApiError(-100, "操钟次数不能小于0");
        }
        t.put("pass_count", n);
        JSONObject d = new JSONObject(true);
        d.put("techid", t.getIntValue("tech_id"));
        d.put("num", call.integer("num", 0));
        return d;
    }
}
