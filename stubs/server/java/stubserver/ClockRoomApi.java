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
    /** swap_technician: the card's technician is not the one named (first, second card); no such technician. */
    static final int FIRST_TECH_WRONG = 18036201;
    static final int SECOND_TECH_WRONG = 18036202;
    static final int NO_SUCH_TECH = 18036203;
    /** swap_technician: the first (second) card's technician is not on clock; projects of different kinds. */
    static final int FIRST_NOT_ON_CLOCK = 18036204;
    static final int SECOND_NOT_ON_CLOCK = 18036205;
    static final int OTHER_KIND = 18036206;
    static final String[] WAYS = {"轮钟", "点钟", "选牌", "call钟"};
    /** change_technician_status: the technician cannot take that state. */
    static final int STATE_REFUSED = 18036801;
    /** unlock_technician: the technician is not locked. */
    static final int NOT_LOCKED = 18036301;
    /** The state filter of the technician list (TechStateManagerActivity): free, on clock, locked, reserved, off. */
    /** hurry_bell: no such order; nothing waits for its technician to start or end. */
    static final int NO_SUCH_ORDER = 18035501;
    static final int NOTHING_TO_HURRY = 18035502;
    static final String[] STATE_OF_CODE = {"free", "on_clock", "", "locked", "", "reserved", "", "off"};
    /** The state filter of the rotation board (TechnicianOrderFragment): another numbering. */
    static final String[] BOARD_STATE_OF_CODE = {"free", "on_clock", "locked", "", "", "", "off", "", "reserved"};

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
        s.path("api2.2.1/technician/swap_technician_orderlist.aspx", true, call -> techItems(m, call));
        s.path("api/order/getservicelist.aspx", true, call -> cardServices(m, call));
        s.path("api/technician/swap_technician.aspx", true, call -> swapTechs(m, call));
        s.path("api1.9.3/tech/tech_state_list.aspx", true, call -> page(call, techStates(m, call)));
        s.path("api2.2.1/tech/techoperation.aspx", true, call -> operations(m, call));
        s.path("api/tech/change_technician_status.aspx", true, call -> changeState(m, call));
        s.path("api/tech/techbytechno.aspx", true, call -> techByNumber(m, call));
        s.path("api/hos_app/v1/technician/unlock_technician", true, call -> unlock(m, call));
        s.path("api1.9.3/tech/selecttech.aspx", true, call -> searchTechs(m, call));
        s.path("api2.0/tech/selectupclock.aspx", true, call -> clockRecords(m, call));
        s.path("api2.2.1/tech/prelist.aspx", true, call -> openAppointments(m, call));
        s.path("api1.9.5/tech/hurry_list.aspx", true, call -> hurryList(m, call));
        s.path("api/tech/hurry_bell.aspx", true, call -> hurry(m, call));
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

    /** Foot and massage services and packages are done by a technician (commodity types 1 and 2). */
    static boolean needsTech(ShopModel m, JSONObject item) {
        return project(m, item).getIntValue("commodity_type_id") <= 2;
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
            if (!needsTech(m, i)) {
                continue;
            }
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
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject i : m.rows("order_items", "state", "waiting")) {
            if (needsTech(m, i)) {
                items.add(i);
            }
        }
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

    /** A technician's clock count of the day (the model holds one business day of records). */
    static int clocksToday(ShopModel m, String techNo) {
        return m.rows("clock_records", "tech_no", techNo).size();
    }

    /** The fields CampanaTechSelectinfo parses for one technician. */
    static JSONObject techRow(ShopModel m, JSONObject t) {
        JSONObject r = new JSONObject(true);
        boolean free = "free".equals(t.getString("state"));
        r.put("technician_id", t.getIntValue("tech_id"));
        r.put("technician_no", t.getString("tech_no"));
        r.put("engineer_name", t.getString("name"));
        r.put("sex", t.getIntValue("sex") == 1 ? 0 : 1);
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
            if (!needsTech(m, i) || !("waiting".equals(i.getString("state")) || "serving".equals(i.getString("state")))) {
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
        d.put("title", to.getString("name"));
        d.put("orderserviceid", item.getIntValue("item_id"));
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
     * Replaces an item's technician: by rotation (the first free one of the wished level and sex;
     * also every simple change), by number (point or call) or by the one picked on the board; a
     * custom change needs a reason.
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
        boolean simple = call.integer("change_type", 2) == 1;
        if (call.params.containsKey("old_technician_id") || way == 2 && !simple) {
            tech = tech(m, call.str("new_technician_id"));
        } else if ((way == 1 || way == 3) && !simple) {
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

    // ---- swapping technicians between customers ----

    /** ExchangeTechBean rows: the items a technician serves now. */
    static Object techItems(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = techByNo(m, call.str("techcode"));
        if (t == null) {
            throw new StubServer.ApiError(-100, "技师工号" + call.str("techcode") + "不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : m.rows("order_items", "tech_no", t.getString("tech_no"))) {
            if ("serving".equals(i.getString("state"))) {
                JSONObject r = new JSONObject(true);
                r.put("lcard_no", i.getString("card_no"));
                r.put("techcode", t.getString("tech_no"));
                r.put("techname", t.getString("name"));
                r.put("orderserviceid", i.getIntValue("item_id"));
                r.put("neworderserviceid", i.getString("item_id"));
                r.put("title", project(m, i).getString("name"));
                r.put("leveltitle", levelTitle(m, t.getIntValue("levelid")));
                r.put("seatcode", roomOf(m, i));
                r.put("servicetime", project(m, i).getString("minutes"));
                r.put("techselecttype", WAYS[i.getIntValue("way")]);
                rows.add(r);
            }
        }
        call.msg = rows.isEmpty() ? "该技师没有上钟项目" : call.msg;
        return page(call, rows);
    }

    /** NewTechChangeInfo rows: a hand card's items with a technician on clock. */
    static Object cardServices(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        if (m.row("lock_cards", "card_no", call.str("hand_card_no")) == null) {
            throw new StubServer.ApiError(-100, "该手牌号不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject i : m.rows("order_items", "card_no", call.str("hand_card_no"))) {
            if ("serving".equals(i.getString("state")) && techByNo(m, i.getString("tech_no")) != null) {
                JSONObject r = new JSONObject(true);
                r.put("orderserviceid", i.getIntValue("item_id"));
                r.put("neworderserviceid", i.getString("item_id"));
                r.put("techcode", i.getString("tech_no"));
                r.put("servicetypetitle", project(m, i).getString("name"));
                r.put("roomcode", roomOf(m, i));
                r.put("ordertime", i.getString("time"));
                r.put("selecttype", WAYS[i.getIntValue("way")]);
                list.add(r);
            }
        }
        return list;
    }

    static JSONObject swapSide(ShopModel m, StubServer.Call call, String side, int wrong, int notOnClock) throws StubServer.ApiError {
        if (m.row("lock_cards", "card_no", call.str(side + "_hand_card_no")) == null) {
            throw new StubServer.ApiError(NO_SUCH_CARD, "该手牌号不存在");
        }
        JSONObject t = techByNo(m, call.str(side + "_technician_no"));
        if (t == null) {
            throw new StubServer.ApiError(NO_SUCH_TECH, "技师不存在");
        }
        JSONObject i = item(m, call.str(side + "_orderserviceid"));
        if (i == null || !i.getString("card_no").equals(call.str(side + "_hand_card_no")) || !t.getString("tech_no").equals(i.getString("tech_no"))) {
            throw new StubServer.ApiError(wrong, "锁牌的技师不正确");
        }
        if (!"serving".equals(i.getString("state")) || !"on_clock".equals(t.getString("state"))) {
            throw new StubServer.ApiError(notOnClock, "锁牌技师没上钟,不能对换");
        }
        return i;
    }

    /** Two items on clock swap their technicians; the open clock records follow the technicians. */
    static Object swapTechs(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = swapSide(m, call, "first", FIRST_TECH_WRONG, FIRST_NOT_ON_CLOCK);
        JSONObject b = swapSide(m, call, "second", SECOND_TECH_WRONG, SECOND_NOT_ON_CLOCK);
        if (a == b) {
            throw new StubServer.ApiError(-100, "请选择两位不同的技师");
        }
        if (project(m, a).getIntValue("commodity_type_id") != project(m, b).getIntValue("commodity_type_id")) {
            throw new StubServer.ApiError(OTHER_KIND, "更换技师属做的项目不是同一个类别,不能对换");
        }
        List<JSONObject> ra = m.rows("clock_records", "item_id", a.getIntValue("item_id"));
        List<JSONObject> rb = m.rows("clock_records", "item_id", b.getIntValue("item_id"));
        moveRecords(m, ra, b);
        moveRecords(m, rb, a);
        String techA = a.getString("tech_no");
        a.put("tech_no", b.getString("tech_no"));
        b.put("tech_no", techA);
        call.msg = "技师交换成功";
        return null;
    }

    static void moveRecords(ShopModel m, List<JSONObject> records, JSONObject to) {
        for (JSONObject r : records) {
            if (r.getString("end").isEmpty()) {
                r.put("item_id", to.getIntValue("item_id"));
                r.put("project_id", to.getIntValue("project_id"));
                r.put("card_no", to.getString("card_no"));
                r.put("room_no", roomOf(m, to));
            }
        }
    }

    // ---- technician states ----

    static String grades(ShopModel m, JSONObject t) {
        JSONObject g = m.row("grades", "grades_id", t.get("grades_id"));
        return g == null ? "" : g.getString("grades_name");
    }

    /** The open clock item of a technician on clock, or null. */
    static JSONObject servedItem(ShopModel m, JSONObject t) {
        for (JSONObject i : m.rows("order_items", "tech_no", t.getString("tech_no"))) {
            if ("serving".equals(i.getString("state"))) {
                return i;
            }
        }
        return null;
    }

    /** TechStatusWay of a technician: 0 free, 1 locked, 5 reserved, on clock by its way (2 rotation, 4 point, 3 board, 6 call). */
    static int statusWay(ShopModel m, JSONObject t) {
        switch (t.getString("state")) {
            case "locked":
                return 1;
            case "reserved":
                return 5;
            case "on_clock":
                JSONObject i = servedItem(m, t);
                return new int[] {2, 4, 3, 6}[i == null ? 0 : i.getIntValue("way")];
            default:
                return 0;
        }
    }

    /** TechStateInfo rows filtered by number, group, shift and state code (-1 all), in rotation order. */
    static List<JSONObject> techStates(ShopModel m, StubServer.Call call) {
        int code = call.integer("status", -1);
        List<JSONObject> techs = new ArrayList<>();
        for (Object o : m.table("technicians")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("tech_no").contains(call.str("technician_no"))
                    && (call.integer("group_type_id", 0) == 0 || t.getIntValue("group_type_id") == call.integer("group_type_id", 0))
                    && (call.integer("grades_id", 0) == 0 || t.getIntValue("grades_id") == call.integer("grades_id", 0))
                    && (code == -1 || code < STATE_OF_CODE.length && STATE_OF_CODE[code].equals(t.getString("state")))) {
                techs.add(t);
            }
        }
        techs.sort((a, b) -> a.getIntValue("rotation") - b.getIntValue("rotation"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : techs) {
            JSONObject i = servedItem(m, t);
            JSONObject r = new JSONObject(true);
            r.put("technician_id", t.getIntValue("tech_id"));
            r.put("technician_no", t.getString("tech_no"));
            r.put("sex", t.getIntValue("sex"));
            r.put("grades", grades(m, t));
            r.put("leveltitle", levelTitle(m, t.getIntValue("levelid")));
            r.put("status", "off".equals(t.getString("state")) ? 7 : 6);
            r.put("status_way", statusWay(m, t));
            r.put("position_no", t.getIntValue("rotation"));
            r.put("service_guests", i == null ? "" : i.getString("card_no"));
            r.put("techservicetype", i == null ? "" : project(m, i).getString("name"));
            r.put("upon_bell_date", i == null ? "" : i.getString("start") == null ? i.getString("time") : i.getString("start"));
            r.put("down_bell_date", "");
            r.put("reserve_date", "");
            r.put("flag", "");
            r.put("showcanceltemp", 0);
            rows.add(r);
        }
        return rows;
    }

    /** What a technician in its state may become: statu (the state filter's code; 1 unlocks) and title. */
    static JSONArray operationsOf(JSONObject t) {
        JSONArray ops = new JSONArray();
        switch (t.getString("state")) {
            case "free":
                ops.add(op(3, "锁定"));
                ops.add(op(7, "落牌"));
                break;
            case "locked":
                ops.add(op(1, "解锁"));
                break;
            case "off":
                ops.add(op(0, "上牌"));
                break;
            case "reserved":
                ops.add(op(0, "取消圈牌"));
                break;
            default:
                break;
        }
        return ops;
    }

    static JSONObject op(int statu, String title) {
        JSONObject o = new JSONObject(true);
        o.put("statu", statu);
        o.put("title", title);
        return o;
    }

    static JSONObject knownTech(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = tech(m, call.str("technician_id"));
        if (t == null) {
            throw new StubServer.ApiError(-100, "技师不存在");
        }
        return t;
    }

    static Object operations(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        return operationsOf(knownTech(m, call));
    }

    /** Sets a technician's state to one of its operations; unlocking with check 1 first asks (-200). */
    static Object changeState(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = knownTech(m, call);
        int to = call.integer("status", -1);
        boolean allowed = false;
        for (Object o : operationsOf(t)) {
            allowed |= ((JSONObject) o).getIntValue("statu") == to;
        }
        if (!allowed) {
            throw new StubServer.ApiError(STATE_REFUSED, "当前技师不能变更成此状态");
        }
        if (to == 1 && call.integer("check", 0) == 1) {
            throw new StubServer.ApiError(-200, "技师" + t.getString("tech_no") + "当前为锁定状态，确定解锁吗？");
        }
        t.put("state", to == 1 ? "free" : STATE_OF_CODE[to]);
        call.msg = "技师状态变更成功";
        return null;
    }

    /** EngineerClassInfoBean of one technician number: status 0 hung, 1 off; status_way as on the state list. */
    static Object techByNumber(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = techByNo(m, call.str("technician_no"));
        if (t == null) {
            throw new StubServer.ApiError(NO_SUCH_CARD, "此技师不存在");
        }
        JSONObject r = new JSONObject(true);
        r.put("technician_id", t.getIntValue("tech_id"));
        r.put("technician_no", t.getString("tech_no"));
        r.put("technician_name", t.getString("name"));
        r.put("sex", t.getIntValue("sex") == 1 ? 0 : 1);
        r.put("status", "off".equals(t.getString("state")) ? 1 : "reserved".equals(t.getString("state")) ? 2 : 0);
        int way = statusWay(m, t);
        r.put("status_way", way == 1 ? 1 : way == 0 ? 0 : way == 5 ? 4 : 2);
        r.put("grades", grades(m, t));
        JSONArray list = new JSONArray();
        list.add(r);
        return list;
    }

    static Object unlock(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = knownTech(m, call);
        if (!"locked".equals(t.getString("state"))) {
            throw new StubServer.ApiError(NOT_LOCKED, "已解锁的技师不能再次解锁");
        }
        t.put("state", "free");
        call.msg = "技师解锁成功";
        return null;
    }

    // ---- rotation board, search, pass count and the day's records ----

    static String stateText(ShopModel m, JSONObject t) {
        switch (statusWay(m, t)) {
            case 0:
                return "off".equals(t.getString("state")) ? "落牌" : "挂牌-空闲";
            case 1:
                return "挂牌-锁定";
            case 5:
                return "圈牌";
            default:
                return "挂牌-上钟";
        }
    }

    /** NewTechnicianBean of a technician: its state, rotation place, pass count and the day's clocks by way. */
    static JSONObject boardRow(ShopModel m, JSONObject t) {
        int[] byWay = new int[4];
        for (JSONObject r : m.rows("clock_records", "tech_no", t.getString("tech_no"))) {
            byWay[r.getIntValue("way")]++;
        }
        JSONObject i = servedItem(m, t);
        JSONObject g = m.row("tech_groups", "group_type_id", t.get("group_type_id"));
        JSONObject r = new JSONObject(true);
        r.put("technician_id", t.getIntValue("tech_id"));
        r.put("technician_no", t.getString("tech_no"));
        r.put("engineer_name", t.getString("name"));
        r.put("sex", t.getIntValue("sex") == 1 ? 0 : 1);
        r.put("age", t.getIntValue("age"));
        r.put("birthplace", t.getString("birthplace"));
        r.put("technician_type", g == null ? "" : g.getString("group_type_name"));
        r.put("leveltitle", levelTitle(m, t.getIntValue("levelid")));
        r.put("status", "off".equals(t.getString("state")) ? 7 : 6);
        r.put("status_way", statusWay(m, t));
        r.put("techstate", stateText(m, t));
        r.put("operatepass_num", t.getIntValue("pass_count"));
        r.put("order_num", byWay[0]);
        r.put("appoint_num", byWay[1]);
        r.put("select_num", byWay[2]);
        r.put("call_num", byWay[3]);
        r.put("roomcode", i == null ? "" : roomOf(m, i));
        r.put("lcardcode", i == null ? "" : i.getString("card_no"));
        r.put("scheduclasstype", t.getIntValue("grades_id"));
        return r;
    }

    /**
     * The rotation board of one group (the page's shop_type_id is the group's id), in rotation
     * order, filtered by the board's state code (0 free, 1 on clock, 2 locked, 6 off, 8 reserved),
     * level and sex (0 male, 1 female); with the counts of the whole group.
     */
    static Object board(ShopModel m, StubServer.Call call) {
        int code = call.integer("status", -1);
        int sex = call.integer("sex", -1);
        List<JSONObject> group = m.rows("technicians", "group_type_id", call.integer("shop_type_id", 0) == 0 ? null : call.integer("shop_type_id", 0));
        List<JSONObject> techs = new ArrayList<>();
        int[] n = new int[5];
        for (JSONObject t : group) {
            n[java.util.Arrays.asList("free", "on_clock", "locked", "reserved", "off").indexOf(t.getString("state"))]++;
            if ((code == -1 || code < BOARD_STATE_OF_CODE.length && BOARD_STATE_OF_CODE[code].equals(t.getString("state")))
                    && (call.integer("level", 0) == 0 || t.getIntValue("levelid") == call.integer("level", 0))
                    && (sex == -1 || t.getIntValue("sex") == sex + 1)) {
                techs.add(t);
            }
        }
        techs.sort((a, b) -> a.getIntValue("rotation") - b.getIntValue("rotation"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : techs) {
            rows.add(boardRow(m, t));
        }
        JSONObject d = page(call, rows);
        d.put("technician_count", group.size());
        d.put("work_count", group.size() - n[4]);
        d.put("not_busy_count", n[0]);
        d.put("up_count", n[1]);
        d.put("lock_count", n[2]);
        d.put("keep_count", n[3]);
        d.put("down_count", n[4]);
        d.put("rorc", 1);
        return d;
    }

    /** Technicians whose number or name holds the keyword. */
    static Object searchTechs(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("technicians")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("tech_no").contains(call.str("keyword")) || t.getString("name").contains(call.str("keyword"))) {
                list.add(boardRow(m, t));
            }
        }
        return list;
    }

    /** Adds num (1 or -1) to a technician's pass count, which never goes below 0. */
    static Object passCount(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = tech(m, call.str("techid"));
        if (t == null) {
            throw new StubServer.ApiError(-100, "技师不存在");
        }
        int num = call.integer("num", 0);
        if (t.getIntValue("pass_count") + num < 0) {
            throw new StubServer.ApiError(-100, "该技师未开轮");
        }
        t.put("pass_count", t.getIntValue("pass_count") + num);
        JSONObject d = new JSONObject(true);
        d.put("techid", t.getIntValue("tech_id"));
        d.put("num", num);
        return d;
    }

    /** ClockRecordInfo: a technician's clock records of the day (every technician's when no number is given). */
    static Object clockRecords(ShopModel m, StubServer.Call call) {
        JSONObject t = techByNo(m, call.str("tech_no"));
        JSONArray list = new JSONArray();
        for (JSONObject r : m.rows("clock_records", "tech_no", t == null ? null : t.getString("tech_no"))) {
            JSONObject i = item(m, r.get("item_id"));
            JSONObject p = m.row("projects", "project_id", r.get("project_id"));
            boolean open = r.getString("end").isEmpty();
            JSONObject o = new JSONObject(true);
            o.put("cardcode", r.getString("card_no"));
            o.put("seatcode", r.getString("room_no"));
            o.put("servicename", p.getString("name"));
            o.put("techselect", WAYS[r.getIntValue("way")]);
            o.put("clockNum", 1);
            o.put("open", i == null ? r.getString("start") : i.getString("time"));
            o.put("arrange", r.getString("start"));
            o.put("up", r.getString("start"));
            o.put("down", r.getString("end"));
            o.put("over", r.getString("end"));
            o.put("state", open ? 3 : i != null && "done".equals(i.getString("state")) ? 5 : 4);
            o.put("isadd", "0");
            o.put("isshowminute", 0);
            o.put("minute", 0);
            o.put("date_close", "");
            list.add(o);
        }
        JSONObject d = recordHeader(m, t);
        d.put("order_list", list);
        return d;
    }

    /** The record screens' header: number, name, shift, group, the day's clocks, rotation place, state (TechStatus, TechStatusWay). */
    static JSONObject recordHeader(ShopModel m, JSONObject t) {
        JSONObject d = new JSONObject(true);
        if (t != null) {
            JSONObject g = m.row("tech_groups", "group_type_id", t.get("group_type_id"));
            d.put("tech_no", t.getString("tech_no"));
            d.put("name", t.getString("name"));
            d.put("classname", grades(m, t));
            d.put("techtype", g == null ? "" : g.getString("group_type_name"));
            d.put("clockcount", clocksToday(m, t.getString("tech_no")));
            d.put("curindex", String.valueOf(t.getIntValue("rotation")));
            d.put("servicestate", "off".equals(t.getString("state")) ? 7 : 6);
            int way = statusWay(m, t);
            d.put("techstate", way == 3 || way == 4 || way == 6 ? 2 : way);
        }
        return d;
    }

    /** TechUnCompeledRecordInfo: a technician's appointments not yet come. */
    static Object openAppointments(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = techByNo(m, call.str("techcode"));
        if (t == null) {
            throw new StubServer.ApiError(-100, "技师不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject a : m.rows("appointments", "technician_no", t.getString("tech_no"))) {
            if (a.getIntValue("state") == 0 && "tech".equals(a.getString("kind"))) {
                JSONObject admin = m.row("accounts", "user_id", a.get("admin_id"));
                JSONObject r = new JSONObject(true);
                r.put("preid", a.getIntValue("id"));
                r.put("name", a.getString("custom_name") == null ? a.getString("telephone") : a.getString("custom_name"));
                r.put("arrivetime", a.getString("arrive_time"));
                r.put("begintime", a.getString("begin_time"));
                r.put("addtime", a.getString("add_time"));
                r.put("adduser", admin == null ? "" : admin.getString("nick_name"));
                r.put("minutes", 0);
                r.put("nextday", "");
                r.put("remark", a.getString("remark"));
                r.put("state", 0);
                list.add(r);
            }
        }
        JSONObject d = recordHeader(m, t);
        d.put("result_list", list);
        return d;
    }

    // ---- urging a technician ----

    /** HurryClockBean rows: items on clock of a hand card or a technician, to be urged to end (type 2). */
    static Object hurryList(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String card = call.str("card_no");
        JSONObject t = techByNo(m, call.str("tech_no"));
        if (card.isEmpty() ? t == null : m.row("lock_cards", "card_no", card) == null) {
            throw new StubServer.ApiError(-100, card.isEmpty() ? "技师工号" + call.str("tech_no") + "不存在" : "锁牌号" + card + "不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject i : card.isEmpty() ? m.rows("order_items", "tech_no", t.getString("tech_no")) : m.rows("order_items", "card_no", card)) {
            if ("serving".equals(i.getString("state")) && techByNo(m, i.getString("tech_no")) != null) {
                JSONObject r = new JSONObject(true);
                r.put("order_id", i.getIntValue("item_id"));
                r.put("neworder_id", i.getString("item_id"));
                r.put("card_no", i.getString("card_no"));
                r.put("tech_no", i.getString("tech_no"));
                r.put("title", project(m, i).getString("name"));
                r.put("hurrytype", 2);
                r.put("isSelect", 0);
                list.add(r);
            }
        }
        return list;
    }

    /** Rings the technician of an item on clock: the bell is kept in hurry_bells. */
    static Object hurry(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject i = item(m, call.str("order_id"));
        if (i == null) {
            throw new StubServer.ApiError(NO_SUCH_ORDER, "该锁牌号不存在");
        }
        if (!"serving".equals(i.getString("state")) || techByNo(m, i.getString("tech_no")) == null) {
            throw new StubServer.ApiError(NOTHING_TO_HURRY, "该锁牌号下没有待上钟的订单");
        }
        JSONObject bell = new JSONObject(true);
        bell.put("item_id", i.getIntValue("item_id"));
        bell.put("tech_no", i.getString("tech_no"));
        bell.put("type", call.integer("type", 2));
        bell.put("time", now());
        m.table("hurry_bells").add(bell);
        call.msg = "催钟成功";
        return null;
    }
}
