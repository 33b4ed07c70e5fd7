// Stands in for the backend's clock-room and technician calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The clock room: arranging, replacing and swapping technicians, technician states, rotation and
 * records. A technician's state is a word in the model (free, on_clock, reserved, locked, off);
 * order items wait for a technician while their state is "waiting" and are served once one is
 * arranged; each arrangement starts a clock record of the day.
 */
final class ClockRoomApi {
    /** commit_technician_order: the technician is not free. */
    static final int TECH_NOT_FREE = 18035801;
    /** get_hang_related: no such hand card; the card has no technician on it. */
    static final int NO_SUCH_CARD = 50018;
    static final int CARD_WITHOUT_TECH = 18035901;
    /** tech_replace (1.9.3): the new technician is not free. */
    static final int NEW_TECH_NOT_FREE = 18036001;
    /** tech_replace: no free technician fits the wish. */
    static final int NO_TECH_TO_REPLACE = -300;

    private ClockRoomApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/tech/set_order_list.aspx", true, call -> page(call, waitingItems(m)));
        s.path("api2.1/order/cancelorder.aspx", true, call -> cancelItem(m, call));
        s.path("api2.1/order/settop.aspx", true, call -> setTop(m, call));
        s.path("api2.0.2/tech/wait_work_technicain_list.aspx", true, call -> freeTechs(m, call));
        s.path("api1.9.3/order/commit_technician_order.aspx", true, call -> commitTech(m, call));
        s.path("api/order/updateservice_list.aspx", true, call -> page(call, cardItems(m, call.str("lcard_no"))));
        s.path("api2.2.1/order/updateservice.aspx", true, call -> changeProject(m, call));
        s.path("api2.1/order/updateservice.aspx", true, call -> changeProject(m, call));
        s.path("api2.2.1/production/orderprint.aspx", true, call -> printItems(m, call));
        s.path("api1.9.4/Package/PackageItemSelect.aspx", true, call -> packageItems(m, call));
        s.path("api/technician/get_hang_related.aspx", true, call -> RoomApi.cardRoom(m, call));
        s.path("api/order/replace_reason_list.aspx", true,
                call -> ShopDictApi.project(m.table("replace_reasons"), "reason_id", "reason_name"));
        s.path("api2.2.1/order/gettechinfosettle.aspx", true, call -> techWish(m, call));
        s.path("api2.2.1/order/tech_replace.aspx", true, call -> replaceTech(m, call));
        s.path("api1.9.3/order/tech_replace.aspx", true, call -> replaceTech(m, call));
        s.path("api2.2.1/order/order_waitinglist.aspx", true, call -> backToWaiting(m, call));
    }

    // ---- model helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject tech(ShopModel m, Object techId) {
        return m.row("technicians", "tech_id", techId);
    }

    static JSONObject item(ShopModel m, Object itemId) {
        return m.row("order_items", "item_id", itemId);
    }

    static JSONObject project(ShopModel m, JSONObject item) {
        return m.row("projects", "project_id", item.get("project_id"));
    }

    static String levelTitle(ShopModel m, int levelId) {
        JSONObject l = m.row("tech_levels", "levelid", levelId);
        return l == null ? "不限" : l.getString("title");
    }

    static String sexName(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "不限";
    }

    static String roomOf(ShopModel m, JSONObject item) {
        JSONObject card = m.row("lock_cards", "card_no", item.getString("card_no"));
        return card == null ? "" : card.getString("room_no");
    }

    /** {result_list, totle_num, totle_page}: the page page_num of page_size rows (all when no size is asked). */
    static JSONObject page(StubServer.Call call, List<JSONObject> rows) {
        int size = call.integer("page_size", 0);
        int pageNo = Math.max(1, call.integer("page_num", 1));
        JSONArray list = new JSONArray();
        int from = size > 0 ? (pageNo - 1) * size : 0;
        for (int i = from; i < rows.size() && (size <= 0 || i < from + size); i++) {
            list.add(rows.get(i));
        }
        JSONObject d = new JSONObject(true);
        d.put("result_list", list);
        d.put("totle_num", rows.size());
        d.put("totle_page", size > 0 ? (rows.size() + size - 1) / size : 1);
        return d;
    }

    /** An order waits while any of its items waits for a technician, else it is served. */
    static void syncOrder(ShopModel m, int orderId) {
        JSONObject order = m.row("orders", "id", orderId);
        if (order == null) {
            return;
        }
        boolean waiting = false;
        boolean serving = false;
        for (JSONObject i : m.rows("order_items", "order_id", orderId)) {
            waiting |= "waiting".equals(i.getString("state"));
            serving |= "serving".equals(i.getString("state"));
        }
        order.put("state", waiting ? "waiting" : serving ? "serving" : order.getString("state"));
    }

    /** Puts tech on clock for item (way: 0 rotation, 1 point, 2 board, 3 call) and starts its record. */
    static void arrange(ShopModel m, JSONObject item, JSONObject tech, int way) {
        int last = 0;
        for (Object o : m.table("technicians")) {
            last = Math.max(last, ((JSONObject) o).getIntValue("rotation"));
        }
        item.put("tech_no", tech.getString("tech_no"));
        item.put("state", "serving");
        item.put("way", way);
        item.put("start", now());
        tech.put("state", "on_clock");
        tech.put("rotation", last + 1);
        JSONObject r = new JSONObject(true);
        r.put("id", m.table("clock_records").size() + 1);
        r.put("tech_no", tech.getString("tech_no"));
        r.put("item_id", item.getIntValue("item_id"));
        r.put("project_id", item.getIntValue("project_id"));
        r.put("room_no", roomOf(m, item));
        r.put("card_no", item.getString("card_no"));
        r.put("way", way);
        r.put("start", item.getString("start"));
        r.put("end", "");
        m.table("clock_records").add(r);
        syncOrder(m, item.getIntValue("order_id"));
    }

    // ---- arranging technicians for waiting orders ----

    /** Items waiting for a technician: pinned ones first, then the oldest. */
    static List<JSONObject> waitingItems(ShopModel m) {
        List<JSONObject> items = new ArrayList<>(m.rows("order_items", "state", "waiting"));
        items.sort((a, b) -> a.getIntValue("top") != b.getIntValue("top")
                ? b.getIntValue("top") - a.getIntValue("top")
                : a.getString("time").compareTo(b.getString("time")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : items) {
            JSONObject r = new JSONObject(true);
            r.put("bill_item_id", i.getIntValue("item_id"));
            r.put("new_bill_item_id", i.getString("item_id"));
            r.put("hand_card_no", i.getString("card_no"));
            r.put("room_no", roomOf(m, i));
            r.put("commodity_type", project(m, i).getString("name"));
            r.put("services_kind", project(m, i).getIntValue("commodity_type_id"));
            r.put("leveltitle", levelTitle(m, i.getIntValue("levelid")));
            r.put("ordersex", sexName(i.getIntValue("sex")));
            r.put("register_date", i.getString("time"));
            r.put("status_way", 0);
            rows.add(r);
        }
        return rows;
    }

    static JSONObject waitingItem(ShopModel m, String itemId) throws StubServer.ApiError {
        JSONObject item = item(m, itemId);
        if (item == null || !"waiting".equals(item.getString("state"))) {
            throw new StubServer.ApiError(-100, "该工单不存在或已安排技师");
        }
        return item;
    }

    static Object cancelItem(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = waitingItem(m, call.str("orderserviceid"));
        item.put("state", "cancelled");
        syncOrder(m, item.getIntValue("order_id"));
        call.msg = "作废成功";
        return null;
    }

    static Object setTop(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = waitingItem(m, call.str("orderserviceid"));
        int top = 0;
        for (Object o : m.table("order_items")) {
            top = Math.max(top, ((JSONObject) o).getIntValue("top"));
        }
        item.put("top", top + 1);
        call.msg = "置顶成功";
        return null;
    }

    /** Today's clock count of a technician. */
    static int clocksToday(ShopModel m, String techNo) {
        String day = now().substring(0, 10);
        int n = 0;
        for (JSONObject r : m.rows("clock_records", "tech_no", techNo)) {
            n += r.getString("start").startsWith(day) ? 1 : 0;
        }
        return n;
    }

    /** The fields CampanaTechSelectinfo parses for one technician. */
    static JSONObject techRow(ShopModel m, JSONObject t) {
        JSONObject r = new JSONObject(true);
        boolean free = "free".equals(t.getString("state"));
        r.put("technician_id", t.getIntValue("tech_id"));
        r.put("technician_no", t.getString("tech_no"));
        r.put("engineer_name", t.getString("name"));
        r.put("sex", t.getIntValue("sex"));
        r.put("age", t.getIntValue("age"));
        r.put("birthplace", t.getString("birthplace"));
        JSONObject g = m.row("tech_groups", "group_type_id", t.get("group_type_id"));
        r.put("technicain_type", g == null ? "" : g.getString("group_type_name"));
        r.put("leveltitle", levelTitle(m, t.getIntValue("levelid")));
        r.put("tech_min_image", "");
        r.put("status", free ? 0 : 1);
        r.put("service_state", "off".equals(t.getString("state")) ? 4 : 1);
        r.put("state", free ? 1 : "on_clock".equals(t.getString("state")) ? 3 : 4);
        r.put("round_cards", t.getIntValue("rotation"));
        r.put("ordernum", clocksToday(m, t.getString("tech_no")));
        r.put("minute", 0);
        return r;
    }

    /**
     * Free technicians for an item: of the item's wished sex, and of its level when level_limit is
     * set; in rotation order, or by today's clock count when orderbytype is 1.
     */
    static Object freeTechs(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("bill_item_id"));
        int sex = item == null ? 0 : item.getIntValue("sex");
        int level = item == null || call.integer("level_limit", 0) != 1 ? 0 : item.getIntValue("levelid");
        List<JSONObject> techs = new ArrayList<>();
        for (JSONObject t : m.rows("technicians", "state", "free")) {
            if ((sex == 0 || t.getIntValue("sex") == sex) && (level == 0 || t.getIntValue("levelid") == level)) {
                techs.add(t);
            }
        }
        boolean byClocks = call.integer("orderbytype", 0) == 1;
        techs.sort((a, b) -> byClocks && clocksToday(m, a.getString("tech_no")) != clocksToday(m, b.getString("tech_no"))
                ? clocksToday(m, a.getString("tech_no")) - clocksToday(m, b.getString("tech_no"))
                : a.getIntValue("rotation") - b.getIntValue("rotation"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : techs) {
            rows.add(techRow(m, t));
        }
        return page(call, rows);
    }

    static Object commitTech(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = waitingItem(m, call.str("bill_item_id"));
        JSONObject tech = tech(m, call.str("technicican_id"));
        if (tech == null) {
            throw new StubServer.ApiError(-100, "技师不存在");
        }
        if (!"free".equals(tech.getString("state"))) {
            throw new StubServer.ApiError(TECH_NOT_FREE, "技师状态不是空闲");
        }
        arrange(m, item, tech, 2);
        JSONObject d = new JSONObject(true);
        d.put("bill_item_id", item.getIntValue("item_id"));
        call.msg = "安排成功";
        return d;
    }

    // ---- changing an item's project ----

    static JSONObject techByNo(ShopModel m, String techNo) {
        return techNo == null || techNo.isEmpty() ? null : m.row("technicians", "tech_no", techNo);
    }

    /** A lock card's service items that are waiting or served (ChangeProjItemInfo). */
    static List<JSONObject> cardItems(ShopModel m, String cardNo) throws StubServer.ApiError {
        if (m.row("lock_cards", "card_no", cardNo) == null) {
            throw new StubServer.ApiError(-100, "手牌号不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : m.rows("order_items", "card_no", cardNo)) {
            JSONObject p = project(m, i);
            if (p.getIntValue("minutes") == 0 || !("waiting".equals(i.getString("state")) || "serving".equals(i.getString("state")))) {
                continue;
            }
            JSONObject t = techByNo(m, i.getString("tech_no"));
            JSONObject r = new JSONObject(true);
            r.put("orderserviceid", i.getIntValue("item_id"));
            r.put("neworderserviceid", i.getString("item_id"));
            r.put("lcard_no", cardNo);
            r.put("title", p.getString("name"));
            r.put("techcode", t == null ? "" : t.getString("tech_no"));
            r.put("techname", t == null ? "" : t.getString("name"));
            r.put("leveltitle", t == null ? "" : levelTitle(m, t.getIntValue("levelid")));
            r.put("seatcode", roomOf(m, i));
            r.put("Servicetime", p.getString("minutes"));
            rows.add(r);
        }
        return rows;
    }

    /**
     * Puts another project on an item. With check 1 a change of price is first put to the user
     * (-200 with both titles and prices); check 0 carries it out, also moving the card to
     * new_room_no when one is given.
     */
    static Object changeProject(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("orderserviceid"));
        JSONObject to = m.row("projects", "project_id", call.str("serviceid"));
        if (item == null || !("waiting".equals(item.getString("state")) || "serving".equals(item.getString("state")))) {
            throw new StubServer.ApiError(-100, "该项目不存在或已结束");
        }
        if (to == null || to.getIntValue("project_id") == item.getIntValue("project_id")) {
            throw new StubServer.ApiError(-100, "请选择其他项目");
        }
        JSONObject from = project(m, item);
        JSONObject room = m.row("rooms", "room_no", call.str("new_room_no"));
        if (!call.str("new_room_no").isEmpty() && room == null) {
            throw new StubServer.ApiError(-100, "房间不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("oldservicetitle", from.getString("name"));
        d.put("oldserviceprice", from.getFloatValue("price"));
        d.put("newservicetitle", to.getString("name"));
        d.put("newserviceprice", to.getFloatValue("price"));
        if (call.integer("check", 0) == 1 && from.getFloatValue("price") != to.getFloatValue("price")) {
            throw new StubServer.ApiError(-200, "更换项目后价格将发生变化，是否继续？", d);
        }
        item.put("project_id", to.getIntValue("project_id"));
        item.put("price", to.getFloatValue("price"));
        if (room != null) {
            m.row("lock_cards", "card_no", item.getString("card_no")).put("room_no", room.getString("room_no"));
        }
        d.put("is_print", 0);
        d.put("neworderserviceid", item.getString("item_id"));
        call.msg = "更换成功";
        return d;
    }

    /** Sends the items' production tickets to the shop's printers: each job is kept in print_jobs. */
    static Object printItems(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        for (String id : call.str("idlist").split(",")) {
            if (item(m, id.trim()) == null) {
                throw new StubServer.ApiError(-100, "项目不存在");
            }
        }
        JSONObject job = new JSONObject(true);
        job.put("idlist", call.str("idlist"));
        job.put("printtype", call.integer("printtype", 0));
        job.put("time", now());
        m.table("print_jobs").add(job);
        call.msg = "打印发送成功";
        return null;
    }

    /** SelectProjBeanInfo: the projects of a package item, each with the projects that may replace it. */
    static Object packageItems(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("orderpackageid"));
        JSONArray parts = item == null ? null : project(m, item).getJSONArray("items");
        if (parts == null) {
            throw new StubServer.ApiError(-100, "该项目不是套餐");
        }
        JSONArray list = new JSONArray();
        for (Object id : parts) {
            JSONObject p = m.row("projects", "project_id", id);
            JSONArray ids = new JSONArray();
            ids.add(id);
            if (p.getJSONArray("replaceable") != null) {
                ids.addAll(p.getJSONArray("replaceable"));
            }
            for (Object alt : ids) {
                JSONObject a = m.row("projects", "project_id", alt);
                JSONObject r = new JSONObject(true);
                r.put("serviceid", a.getIntValue("project_id"));
                r.put("servicename", a.getString("name"));
                r.put("serviceprice", a.getFloatValue("price"));
                r.put("servicetime", a.getString("minutes"));
                r.put("serviceclass", a.getIntValue("commodity_type_id"));
                r.put("is_need", alt == id ? 1 : 0);
                r.put("isgive", 0);
                r.put("packageinfoid", p.getIntValue("project_id"));
                r.put("orderpackageid", item.getIntValue("item_id"));
                r.put("orderpackageinfoid", p.getIntValue("project_id"));
                list.add(r);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("serviceclass", 2);
        d.put("servicelist", list);
        return d;
    }

    // ---- replacing the technician of an item ----

    /** Ends the open clock record of an item's technician and frees the technician. */
    static void release(ShopModel m, JSONObject item) {
        JSONObject old = techByNo(m, item.getString("tech_no"));
        if (old != null) {
            old.put("state", "free");
        }
        for (JSONObject r : m.rows("clock_records", "item_id", item.getIntValue("item_id"))) {
            if (r.getString("end").isEmpty()) {
                r.put("end", now());
            }
        }
    }

    /** TechInfo: a hand card's items that have a technician on them. */
    static Object cardTechs(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject card = m.row("lock_cards", "card_no", call.str("hand_card_no"));
        if (card == null) {
            throw new StubServer.ApiError(NO_SUCH_CARD, "该手牌号不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject i : m.rows("order_items", "card_no", card.getString("card_no"))) {
            JSONObject t = techByNo(m, i.getString("tech_no"));
            if (t == null || !"serving".equals(i.getString("state"))) {
                continue;
            }
            JSONObject p = project(m, i);
            JSONObject r = new JSONObject(true);
            r.put("bill_item_id", i.getIntValue("item_id"));
            r.put("new_bill_item_id", i.getString("item_id"));
            r.put("service_name", p.getString("name"));
            r.put("tech_type_name", p.getString("name"));
            r.put("services_kind", p.getIntValue("commodity_type_id"));
            r.put("servicetime", p.getString("minutes"));
            r.put("technician_id", t.getIntValue("tech_id"));
            r.put("technician_no", t.getString("tech_no"));
            r.put("leveltitle", levelTitle(m, t.getIntValue("levelid")));
            r.put("room_no", card.getString("room_no"));
            r.put("register_date", i.getString("time"));
            r.put("way", i.getIntValue("way"));
            list.add(r);
        }
        if (list.isEmpty()) {
            throw new StubServer.ApiError(CARD_WITHOUT_TECH, "该手牌号没有关联技师");
        }
        JSONObject d = new JSONObject(true);
        d.put("hand_card_no", card.getString("card_no"));
        d.put("account_no", String.valueOf(list.getJSONObject(0).getIntValue("bill_item_id")));
        d.put("room_no", card.getString("room_no"));
        d.put("bed_no", "");
        d.put("bill_item_list", list);
        return d;
    }

    /** SexAndLevelInfo: the item's wished level and sex and how its technician was called. */
    static Object techWish(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("bill_item_id"));
        if (item == null) {
            throw new StubServer.ApiError(-100, "该项目不存在");
        }
        JSONArray levels = new JSONArray();
        for (Object o : m.table("tech_levels")) {
            JSONObject l = (JSONObject) o;
            JSONObject r = new JSONObject(true);
            r.put("id", l.getIntValue("levelid"));
            r.put("title", l.getString("title"));
            r.put("isselect", l.getIntValue("levelid") == item.getIntValue("levelid"));
            levels.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("tech_level_list", levels);
        d.put("tech_sex", item.getIntValue("sex"));
        d.put("tech_type", item.getIntValue("way"));
        return d;
    }

    /**
     * Replaces an item's technician: by rotation (the first free one of the wished level and sex),
     * by number (point or call) or by the one picked on the board; a custom change needs a reason.
     * The old technician is freed and the new one goes on clock.
     */
    static Object replaceTech(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("bill_item_id"));
        if (item == null || !"serving".equals(item.getString("state"))) {
            throw new StubServer.ApiError(-100, "该项目没有上钟技师");
        }
        if (call.integer("change_type", 1) == 2 && m.row("replace_reasons", "reason_id", call.str("replace_id")) == null) {
            throw new StubServer.ApiError(-100, "请选择更换原因");
        }
        int way = call.integer("tech_type", 0);
        JSONObject tech = null;
        if (call.params.containsKey("old_technician_id") || way == 2) {
            tech = tech(m, call.str("new_technician_id"));
        } else if (way == 1 || way == 3) {
            tech = techByNo(m, call.str("new_technician_code"));
        } else {
            for (JSONObject t : m.rows("technicians", "state", "free")) {
                if ((call.integer("tech_sex", 0) == 0 || t.getIntValue("sex") == call.integer("tech_sex", 0))
                        && (call.integer("tech_level", 0) == 0 || t.getIntValue("levelid") == call.integer("tech_level", 0))
                        && (tech == null || t.getIntValue("rotation") < tech.getIntValue("rotation"))) {
                    tech = t;
                }
            }
            if (tech == null) {
                throw new StubServer.ApiError(NO_TECH_TO_REPLACE, "没有可更换技师");
            }
        }
        if (tech == null) {
            throw new StubServer.ApiError(-100, "技师工号" + call.str("new_technician_code") + "不存在");
        }
        if (!"free".equals(tech.getString("state"))) {
            throw new StubServer.ApiError(call.params.containsKey("old_technician_id") ? NEW_TECH_NOT_FREE : -100, "技师状态不是空闲");
        }
        JSONObject room = m.row("rooms", "room_no", call.str("new_room_no"));
        if (room != null) {
            m.row("lock_cards", "card_no", item.getString("card_no")).put("room_no", room.getString("room_no"));
        }
        release(m, item);
        arrange(m, item, tech, way);
        call.msg = "更换成功";
        return null;
    }

    /** The item waits for a technician again (of the asked level and sex); its technician is freed. */
    static Object backToWaiting(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("bill_item_id"));
        if (item == null || !"serving".equals(item.getString("state"))) {
            throw new StubServer.ApiError(-100, "该项目没有上钟技师");
        }
        release(m, item);
        item.put("tech_no", "");
        item.put("state", "waiting");
        item.put("levelid", call.integer("level_id", 0));
        item.put("sex", call.integer("sex_id", 0));
        syncOrder(m, item.getIntValue("order_id"));
        call.msg = "已转入待安排技师";
        return null;
    }
}
