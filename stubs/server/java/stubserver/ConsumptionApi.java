// Stands in for the backend's card-consumption, gift, added-clock and package calls.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A card's ordered items (order_items) and what is done to them: price and count, cancel and
 * delete, gifts, added clock time, service fees (tips), messages (order_messages) and packages.
 * An item's state word maps to the codes CardConsumptionAdapter shows: tech items waiting 1 (no
 * technician) / 2, serving 3, done 5; products waiting 6, making 7, done 8; other kinds waiting 11,
 * serving 10, done 5. Its kind comes from its project's commodity type (ServiceClass 1 tech,
 * 2 package, 3 sauna, 4 function room, 5 product -> servicetype 0, 1, -3, -4, 2).
 */
final class ConsumptionApi {
    static final int CONFIRM = -200;
    static final int REFUSED = -1000;
    static final int NO_SUCH_CARD = 50018;
    static final int TECH_ON_CLOCK = 18037001;
    static final int TECH_LOCKED = 18037002;

    private ConsumptionApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api2.2.1/order/customer_consumption_info.aspx", true, call -> cardInfo(m, call, card(m, call.str("hand_card_no")), null));
        s.path("api2.0/room/lcardorderlist.aspx", true, call -> roomCardInfo(m, call));
        s.path("api2.2.1/package/cancleorder.aspx", true, call -> cancelItem(m, call, "orderserviceid", true));
        s.path("api2.2.1/package/delorder.aspx", true, call -> cancelItem(m, call, "orderserviceid", false));
        s.path("api2.1/Package/CancleAllOrderPay.aspx", true, call -> cancelOrder(m, call));
        s.method("API.OrderManager.OrderServicePriceSet", true, call -> setPrice(m, call));
        s.method("API.OrderManager.OrderServiceBuyNumSet", true, call -> setCount(m, call));
        s.path("api2.2/service/addroom_hour.aspx", true, call -> addRoomHour(m, call));
        s.path("api2.2.1/order/ordermessage.aspx", true, call -> addMessage(m, call));
        s.path("api2.2.1/order/ordermessagelist.aspx", true, call -> messages(m, call));
        s.path("api2.1/order/insertfee.aspx", true, call -> insertFee(m, call));
        s.path("api/room/search_consumption.aspx", true, call -> searchConsumption(m, call));
        s.path("api/room/delete_consumption.aspx", true, call -> deleteConsumption(m, call));
        s.path("api2.2.1/order/giveorder.aspx", true, call -> give(m, call));
        s.path("api1.9.4/Package/PackageInputList.aspx", true, call -> packages(m, call));
        s.path("api1.9.4/Package/PackageOrderItem.aspx", true, call -> packageDetail(m, item(m, call.str("orderserviceid"))));
        s.path("api2.0/Package/PackageInputList.aspx", true, call -> packageDetail(m, item(m, call.str("commoditty_id"))));
        s.path("api1.9.4/Package/CancleOrder.aspx", true, call -> cancelItem(m, call, "orderserviceid", true));
        s.path("api2.2/dict/add_service_typelist.aspx", true, call -> addClockTypes(m));
        s.path("api2.2/dict/addserviceitemlist.aspx", true, call -> addClockProjects(m, call));
        s.path("api2.2/service/add_bell.aspx", true, call -> addClock(m, call, call.str("bill_item_id"), call.integer("addserviceid", 0), false));
        s.method("API.OrderManager.MendTechTimeAdd", true,
                call -> addClock(m, call, call.str("OrderServiceID"), call.integer("AddServiceID", 0), true));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject card(ShopModel m, String cardNo) throws StubServer.ApiError {
        JSONObject card = m.row("lock_cards", "card_no", cardNo);
        if (card == null) {
            throw new StubServer.ApiError(NO_SUCH_CARD, "该锁牌号不存在");
        }
        return card;
    }

    static JSONObject item(ShopModel m, Object id) throws StubServer.ApiError {
        JSONObject item = m.row("order_items", "item_id", id);
        if (item == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "该消费记录不存在");
        }
        return item;
    }

    static JSONObject project(ShopModel m, JSONObject item) {
        return m.row("projects", "project_id", item.getIntValue("project_id"));
    }

    static int serviceType(ShopModel m, JSONObject item) {
        JSONObject type = m.row("commodity_types", "ID", project(m, item).getIntValue("commodity_type_id"));
        switch (type.getIntValue("ServiceClass")) {
            case 2: return 1;
            case 3: return -3;
            case 4: return -4;
            case 5: return 2;
            default: return 0;
        }
    }

    static int stateCode(int serviceType, JSONObject item) {
        String state = item.getString("state");
        if (serviceType == 0) {
            return "serving".equals(state) ? 3 : "done".equals(state) ? 5 : item.getString("tech_no").isEmpty() ? 1 : 2;
        }
        if (serviceType == 2) {
            return "making".equals(state) ? 7 : "done".equals(state) ? 8 : 6;
        }
        return "serving".equals(state) ? 10 : "done".equals(state) ? 5 : 11;
    }

    /** What the item costs now: free when given, else price by count plus added units. */
    static float subtotal(JSONObject item) {
        return item.getBooleanValue("given") ? 0
                : item.getFloatValue("price") * (item.getIntValue("count") + item.getIntValue("add_count"));
    }

    /** CardConsumpBeanInfo of one item; what the caller's role may do sets the operation flags. */
    static JSONObject itemView(ShopModel m, JSONObject account, JSONObject card, JSONObject item) {
        int type = serviceType(m, item);
        int state = stateCode(type, item);
        boolean paid = item.getBooleanValue("paid");
        boolean started = !"waiting".equals(item.getString("state"));
        boolean modify = m.hasModule(account, 20100202);
        JSONObject p = project(m, item);
        JSONObject tech = m.row("technicians", "tech_no", item.getString("tech_no"));
        JSONObject level = tech == null ? null : m.row("tech_levels", "levelid", tech.getIntValue("levelid"));
        JSONObject room = m.row("rooms", "room_no", item.getString("room_no") != null ? item.getString("room_no") : card.getString("room_no"));
        String id = item.getString("item_id");
        JSONObject v = new JSONObject(true);
        v.put("id", id);
        v.put("orderserviceid", item.getIntValue("item_id"));
        v.put("neworderserviceid", id);
        v.put("ordercardid", item.getIntValue("order_id"));
        v.put("serviceid", p.getIntValue("project_id"));
        v.put("hand_card_no", card.getString("card_no"));
        v.put("commodity_name", p.getString("name"));
        v.put("commodity_type", String.valueOf(p.getIntValue("commodity_type_id")));
        v.put("servicetype", type);
        v.put("ispackage", type == 1 ? 1 : 0);
        v.put("ordertype", item.getIntValue("ordertype"));
        v.put("commodity_price", item.getFloatValue("price"));
        v.put("number", item.getIntValue("count"));
        v.put("addnum", item.getIntValue("add_count"));
        v.put("addprice", item.getFloatValue("price") * item.getIntValue("add_count"));
        v.put("subtotal", subtotal(item));
        v.put("money", subtotal(item));
        v.put("item_fee", fee(m, item));
        v.put("state", state);
        v.put("paystate", paid ? 1 : 0);
        v.put("is_handsel", item.getBooleanValue("given") ? 1 : 0);
        v.put("ordershowstate", item.getBooleanValue("given") ? 1 : 0);
        v.put("free_single_remark", item.getString("give_reason"));
        v.put("technician_no", item.getString("tech_no"));
        v.put("leveltitle", level == null ? "" : level.getString("title"));
        v.put("techselecttype", item.getString("tech_no").isEmpty() ? "" : "轮钟");
        v.put("servicetime", String.valueOf(p.getIntValue("minutes")));
        v.put("position", room == null ? "" : room.getString("room_no"));
        v.put("roomcode", room == null ? "" : room.getString("room_no"));
        v.put("roomid", room == null ? 0 : room.getIntValue("room_id"));
        v.put("create_time", item.getString("time"));
        v.put("create_date", item.getString("time"));
        v.put("ordertime", item.getString("time"));
        v.put("coursetime", item.getString("time"));
        v.put("departuretime", item.getString("time"));
        v.put("create_by", item.getString("create_by"));
        v.put("remark", item.getString("remark"));
        v.put("child_item_info", childInfo(m, p));
        v.put("is_add", item.containsKey("add_of") ? 1 : 0);
        v.put("have_add", m.row("order_items", "add_of", item.getIntValue("item_id")) != null ? 1 : 0);
        v.put("cancancle", !paid && !started ? 1 : 0);
        v.put("cancleorder", !paid && !started ? 1 : 0);
        v.put("delorder", !paid && started && m.hasModule(account, 20100201) ? 1 : 0);
        v.put("giveorder", !paid && !item.getBooleanValue("given") ? 1 : 0);
        v.put("updateprice", !paid && modify ? 1 : 0);
        v.put("updatenum", !paid && modify && type == 2 ? 1 : 0);
        v.put("addtime", type != 0 || paid ? 0 : state == 5 ? 2 : 1);
        v.put("updatetech", type == 0 && !paid ? 1 : 0);
        v.put("swaptech", type == 0 && state == 3 ? 1 : 0);
        v.put("updateservice", !paid && (type == 0 || type == 2) ? 1 : 0);
        v.put("updateroom", !paid ? 1 : 0);
        v.put("timebegin", type == -4 && !started ? 1 : 0);
        v.put("timeend", type == -4 && "serving".equals(item.getString("state")) ? 1 : 0);
        return v;
    }

    static String childInfo(ShopModel m, JSONObject project) {
        JSONArray children = project.getJSONArray("items");
        if (children == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (Object c : children) {
            names.add(m.row("projects", "project_id", c).getString("name"));
        }
        return String.join("、", names);
    }

    /**
     * The room view's tip line under a technician's item (ordertype 3): id "0" while no tip is
     * set, else the tip as its price.
     */
    static JSONObject tipRow(JSONObject itemView, List<JSONObject> fees) {
        JSONObject t = new JSONObject(true);
        t.putAll(itemView);
        t.put("ordertype", 3);
        t.put("id", fees.isEmpty() ? "0" : itemView.getString("id"));
        t.put("commodity_price", fees.isEmpty() ? 0 : fees.get(0).getFloatValue("fee"));
        t.put("number", 1);
        t.put("subtotal", t.getFloatValue("commodity_price"));
        return t;
    }

    static float fee(ShopModel m, JSONObject item) {
        float sum = 0;
        for (JSONObject f : m.rows("service_fees", "item_id", item.getIntValue("item_id"))) {
            sum += f.getFloatValue("fee");
        }
        return sum;
    }

    /** CardConsumptionInfo of a card (of its items in one room when roomNo is set). */
    static Object cardInfo(ShopModel m, StubServer.Call call, JSONObject card, String roomNo) {
        JSONArray list = new JSONArray();
        float total = 0;
        float paid = 0;
        float fees = 0;
        String first = null;
        for (JSONObject item : m.rows("order_items", "card_no", card.getString("card_no"))) {
            JSONObject v = itemView(m, call.session.account, card, item);
            if (roomNo != null && !roomNo.equals(v.getString("roomcode"))) {
                continue;
            }
            list.add(v);
            if (roomNo != null && serviceType(m, item) == 0 && !item.getString("tech_no").isEmpty()) {
                list.add(tipRow(v, m.rows("service_fees", "item_id", item.getIntValue("item_id"))));
            }
            total += subtotal(item);
            paid += item.getBooleanValue("paid") ? subtotal(item) : 0;
            fees += fee(m, item);
            first = first == null || item.getString("time").compareTo(first) < 0 ? item.getString("time") : first;
        }
        List<JSONObject> msgs = m.rows("order_messages", "card_no", card.getString("card_no"));
        JSONObject d = new JSONObject(true);
        d.put("hand_card_no", card.getString("card_no"));
        d.put("order_hand_card_id", card.getIntValue("card_id"));
        d.put("consumption_no", card.getString("card_no"));
        d.put("consumption_date", first == null ? now() : first);
        d.put("consumption_project_count", list.size());
        d.put("consumption_total_money", total);
        d.put("discount_money", 0);
        d.put("deposit_money", paid);
        d.put("settle_money", total - paid);
        d.put("fee", fees);
        d.put("showmessage", msgs.isEmpty() ? 0 : 1);
        d.put("message", msgs.isEmpty() ? "" : msgs.get(msgs.size() - 1).getString("content"));
        d.put("consumption_list", list);
        return d;
    }

    static Object roomCardInfo(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject card = m.row("lock_cards", "card_id", call.integer("lcardid", 0));
        JSONObject room = m.row("rooms", "room_id", call.integer("roomid", 0));
        if (card == null || room == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "锁牌或房间不存在");
        }
        return cardInfo(m, call, card, room.getString("room_no"));
    }

    /**
     * Undo (cancleorder) of a not yet started item, or delete (delorder) of a started one. A paid
     * item is refused (-1000); with ischeck=1 an item a technician serves asks first (-200). A
     * package goes with the items added under it; its parts already ordered stay, at their own price.
     */
    static Object cancelItem(ShopModel m, StubServer.Call call, String key, boolean undo) throws StubServer.ApiError {
        JSONObject item = item(m, call.str(key));
        if (item.getBooleanValue("paid")) {
            throw new StubServer.ApiError(REFUSED, "该项目已经付款买单，请先让收银撤销付款记录");
        }
        if (call.integer("ischeck", 0) == 1 && "serving".equals(item.getString("state"))) {
            throw new StubServer.ApiError(CONFIRM, "技师" + item.getString("tech_no") + "正在上钟，确定要撤销吗？");
        }
        List<JSONObject> gone = new ArrayList<>(m.rows("order_items", "add_of", item.getIntValue("item_id")));
        for (JSONObject part : m.rows("order_items", "package_item_id", item.getIntValue("item_id"))) {
            part.remove("package_item_id");
            part.put("price", project(m, part).getFloatValue("price"));
        }
        gone.add(item);
        m.table("order_items").removeAll(gone);
        call.msg = "撤销成功";
        JSONObject d = new JSONObject(true);
        d.put("is_print", undo && project(m, item).containsKey("production_id") ? 1 : 0);
        return d;
    }

    /** Undoes every unpaid item of the order the given item belongs to. */
    static Object cancelOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("orderserviceid"));
        List<JSONObject> gone = new ArrayList<>();
        for (JSONObject i : m.rows("order_items", "order_id", item.getIntValue("order_id"))) {
            if (!i.getBooleanValue("paid")) {
                gone.add(i);
            }
        }
        m.table("order_items").removeAll(gone);
        call.msg = "撤销成功";
        return null;
    }

    static void requireUnpaid(JSONObject item) throws StubServer.ApiError {
        if (item.getBooleanValue("paid")) {
            throw new StubServer.ApiError(REFUSED, "该项目已经付款买单，无法修改");
        }
    }

    static Object setPrice(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("ID"));
        requireUnpaid(item);
        float price;
        try {
            price = Float.parseFloat(call.str("Price"));
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (price < 0) {
            throw new StubServer.ApiError(REFUSED, "请输入正确的价格");
        }
        item.put("price", price);
        return null;
    }

    static Object setCount(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("OrderServiceID"));
        requireUnpaid(item);
        int count = call.integer("BuyNum", 0);
        if (count <= 0) {
            throw new StubServer.ApiError(REFUSED, "数量必须大于0");
        }
        item.put("count", count);
        return null;
    }

    /** One more hour for a function room item. */
    static Object addRoomHour(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("bill_item_id"));
        requireUnpaid(item);
        item.put("add_count", item.getIntValue("add_count") + 1);
        call.msg = "加钟成功";
        return null;
    }

    static Object addMessage(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject card = m.row("lock_cards", "card_id", call.integer("order_hand_card_id", 0));
        if (card == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "该锁牌不存在");
        }
        if (call.str("content").isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "请输入留言内容");
        }
        JSONObject msg = new JSONObject(true);
        msg.put("id", m.table("order_messages").size() + 1);
        msg.put("card_no", card.getString("card_no"));
        msg.put("admin", call.session.account.getString("nick_name"));
        msg.put("content", call.str("content"));
        msg.put("time", now());
        m.table("order_messages").add(msg);
        return null;
    }

    /** LeaveMessageListInfo rows (admin, content, time) of a card, newest first, under "list". */
    static Object messages(ShopModel m, StubServer.Call call) {
        JSONObject card = m.row("lock_cards", "card_id", call.integer("order_hand_card_id", 0));
        JSONArray list = new JSONArray();
        if (card != null) {
            for (JSONObject msg : m.rows("order_messages", "card_no", card.getString("card_no"))) {
                JSONObject r = new JSONObject(true);
                r.put("admin", msg.getString("admin"));
                r.put("content", msg.getString("content"));
                r.put("time", msg.getString("time"));
                list.add(0, r);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return d;
    }

    /** Sets the tip of each listed item (one tip per item; a new amount replaces the old). */
    static Object insertFee(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        for (Object o : JSON.parseObject(call.str("11111")).getJSONArray("servicefee_list")) {
            JSONObject f = (JSONObject) o;
            JSONObject item = item(m, f.getString("orderserviceid"));
            m.table("service_fees").removeAll(m.rows("service_fees", "item_id", item.getIntValue("item_id")));
            JSONObject fee = new JSONObject(true);
            fee.put("item_id", item.getIntValue("item_id"));
            fee.put("card_no", item.getString("card_no"));
            fee.put("tech_no", item.getString("tech_no"));
            fee.put("fee", f.getFloatValue("fee"));
            m.table("service_fees").add(fee);
        }
        call.msg = "保存成功";
        return null;
    }

    /** ConsumptionDetailsBean of a card; "" when it has no items (the screen's "暂无消费"). */
    static Object searchConsumption(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject card = card(m, call.str("hand_card_no"));
        List<JSONObject> items = m.rows("order_items", "card_no", card.getString("card_no"));
        if (items.isEmpty()) {
            return "";
        }
        JSONArray list = new JSONArray();
        float total = 0;
        float paid = 0;
        float fees = 0;
        for (JSONObject item : items) {
            JSONObject v = itemView(m, call.session.account, card, item);
            JSONObject r = new JSONObject(true);
            for (String f : new String[] {"hand_card_no", "commodity_name", "commodity_price", "money", "number",
                    "commodity_type", "is_handsel", "create_by", "create_date", "create_time", "free_single_remark",
                    "item_fee", "position", "remark", "subtotal", "technician_no"}) {
                r.put(f, v.get(f));
            }
            r.put("consumption_id", item.getIntValue("item_id"));
            list.add(r);
            total += subtotal(item);
            paid += item.getBooleanValue("paid") ? subtotal(item) : 0;
            fees += fee(m, item);
        }
        JSONObject d = new JSONObject(true);
        d.put("hand_card_no", card.getString("card_no"));
        d.put("consumption_no", card.getString("card_no"));
        d.put("fee", fees);
        d.put("total_price", total);
        d.put("paid_price", paid);
        d.put("accept_price", total - paid);
        d.put("consumption_list", list);
        return d;
    }

    /** Deletes the listed items unless one is on the clock or its technician is locked. */
    static Object deleteConsumption(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<JSONObject> gone = new ArrayList<>();
        for (String id : call.str("consumption_id").split(",")) {
            JSONObject item = item(m, id.trim());
            JSONObject tech = m.row("technicians", "tech_no", item.getString("tech_no"));
            if ("serving".equals(item.getString("state"))) {
                throw new StubServer.ApiError(TECH_ON_CLOCK, "正在上钟的消费记录不能删除");
            }
            if (tech != null && "locked".equals(tech.getString("state"))) {
                throw new StubServer.ApiError(TECH_LOCKED, "锁定技师的消费记录不能删除");
            }
            gone.add(item);
        }
        m.table("order_items").removeAll(gone);
        call.msg = "删除成功";
        return null;
    }

    /** Gives an item free: it stays on the card at price 0 with the reason kept. */
    static Object give(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = item(m, call.str("orderserviceid"));
        requireUnpaid(item);
        if (item.getBooleanValue("given")) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "该项目已赠送");
        }
        item.put("given", true);
        item.put("give_reason", call.str("reason"));
        call.msg = "赠送成功";
        return null;
    }

    /** CommodityTypeBean of each technician-service type: the types time can be added from. */
    static Object addClockTypes(ShopModel m) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("commodity_types")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("ServiceClass") == 1) {
                JSONObject r = new JSONObject(true);
                r.put("commodity_type_id", t.getIntValue("ID"));
                r.put("commodity_type_name", t.getString("Title"));
                r.put("commodity_service", t.getIntValue("ServiceClass"));
                list.add(r);
            }
        }
        return list;
    }

    /**
     * The timed projects of one type, a page at a time, each under both the added-clock names
     * (XuzhongTypeItemInfo) and the order-draft names (CommodityBean).
     */
    static Object addClockProjects(ShopModel m, StubServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : m.rows("projects", "commodity_type_id", call.integer("commodity_type_id", 0))) {
            if (p.getIntValue("minutes") > 0) {
                rows.add(p);
            }
        }
        int size = Math.max(1, call.integer("page_size", 20));
        int from = Math.min(rows.size(), (Math.max(1, call.integer("page_num", 1)) - 1) * size);
        JSONArray list = new JSONArray();
        for (JSONObject p : rows.subList(from, Math.min(rows.size(), from + size))) {
            JSONObject r = new JSONObject(true);
            r.put("addserviceid", p.getIntValue("project_id"));
            r.put("addtitle", p.getString("name"));
            r.put("addminute", p.getIntValue("minutes"));
            r.put("addprice", p.getFloatValue("price"));
            r.put("commodity_id", p.getIntValue("project_id"));
            r.put("services_id", p.getIntValue("project_id"));
            r.put("commodity_name", p.getString("name"));
            r.put("duration", p.getIntValue("minutes"));
            r.put("price", p.getFloatValue("price"));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("bill_item_id", call.integer("bill_item_id", 0));
        d.put("result_list", list);
        return d;
    }

    /**
     * Adds clock time to a technician's item: a new item of the chosen project under it, by the
     * same technician. Added time (add_bell) goes on an item not yet finished; made-up time
     * (MendTechTimeAdd) on a finished one.
     */
    static Object addClock(ShopModel m, StubServer.Call call, String itemId, int projectId, boolean mend)
            throws StubServer.ApiError {
        JSONObject item = item(m, itemId);
        JSONObject p = m.row("projects", "project_id", projectId);
        requireUnpaid(item);
        if (p == null || serviceType(m, item) != 0) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "该项目不能加钟");
        }
        if (mend != "done".equals(item.getString("state"))) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, mend ? "项目未完成，请直接加钟" : "项目已完成，请补加钟");
        }
        int id = 0;
        for (Object o : m.table("order_items")) {
            id = Math.max(id, ((JSONObject) o).getIntValue("item_id"));
        }
        JSONObject added = new JSONObject(true);
        added.put("item_id", id + 1);
        added.put("order_id", item.getIntValue("order_id"));
        added.put("card_no", item.getString("card_no"));
        added.put("project_id", projectId);
        added.put("tech_no", item.getString("tech_no"));
        added.put("price", p.getFloatValue("price"));
        added.put("count", 1);
        added.put("state", mend ? "done" : "waiting");
        added.put("paid", false);
        added.put("time", now());
        added.put("add_of", item.getIntValue("item_id"));
        m.table("order_items").add(added);
        call.msg = "加钟成功";
        return null;
    }

    /**
     * PackageDetailInfo of a package item: each of its projects once, ordered (an item with
     * package_item_id = the package) or not, with the ordered ones under itemlist (ExpenseQueryInfo).
     */
    static JSONObject packageDetail(ShopModel m, JSONObject pkg) {
        JSONObject p = project(m, pkg);
        JSONArray nolist = new JSONArray();
        JSONArray curlist = new JSONArray();
        JSONArray itemlist = new JSONArray();
        List<JSONObject> ordered = new ArrayList<>(m.rows("order_items", "package_item_id", pkg.getIntValue("item_id")));
        for (Object c : p.getJSONArray("items")) {
            JSONObject child = m.row("projects", "project_id", c);
            JSONObject done = null;
            for (JSONObject o : ordered) {
                if (o.getIntValue("project_id") == child.getIntValue("project_id")) {
                    done = o;
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("orderpackageid", pkg.getIntValue("item_id"));
            r.put("orderpackageinfoid", done == null ? child.getIntValue("project_id") : done.getIntValue("item_id"));
            r.put("packageinfoid", child.getIntValue("project_id"));
            r.put("serviceclass", 0);
            if (done == null) {
                r.put("count", 1);
                r.put("order", 0);
                r.put("infoname", child.getString("name"));
                r.put("serviceid", child.getIntValue("project_id"));
                nolist.add(r);
                continue;
            }
            r.put("Packageinfoid", child.getIntValue("project_id"));
            r.put("bill_item_id", done.getString("item_id"));
            r.put("state", stateCode(0, done));
            r.put("tech", done.getString("tech_no"));
            r.put("num", done.getIntValue("count"));
            r.put("packageitemid", done.getIntValue("item_id"));
            r.put("changeservice", 1);
            r.put("servicetime", child.getIntValue("minutes"));
            r.put("itemname", child.getString("name"));
            r.put("price", child.getFloatValue("price"));
            curlist.add(r);
            JSONObject e = new JSONObject(true);
            e.putAll(r);
            e.put("commodity_id", child.getIntValue("project_id"));
            e.put("hand_card_no", done.getString("card_no"));
            e.put("techcode", done.getString("tech_no"));
            e.put("num", done.getIntValue("count"));
            e.put("fee", fee(m, done));
            e.put("addtime", done.getString("time"));
            e.put("coursetime", done.getString("time"));
            e.put("departuretime", done.getString("time"));
            e.put("addadmincode", done.getString("create_by"));
            itemlist.add(e);
        }
        JSONObject d = new JSONObject(true);
        d.put("commodity_id", p.getIntValue("project_id"));
        d.put("orderpackageid", pkg.getIntValue("item_id"));
        d.put("package_name", p.getString("name"));
        d.put("package_price", pkg.getFloatValue("price"));
        d.put("package_time", pkg.getString("time"));
        d.put("isgive", pkg.getBooleanValue("given") ? 1 : 0);
        d.put("caninput", pkg.getBooleanValue("paid") ? 0 : 1);
        d.put("item_count", nolist.size() + curlist.size());
        d.put("order_count", curlist.size());
        d.put("not_count", nolist.size());
        d.put("refcode", "");
        d.put("nolist", nolist);
        d.put("curlist", curlist);
        d.put("itemlist", itemlist);
        return d;
    }

    /** PackageInputListInfo: the packages on a card with what is left to order of each. */
    static Object packages(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject card = card(m, call.str("hand_card_no"));
        JSONArray list = new JSONArray();
        for (JSONObject item : m.rows("order_items", "card_no", card.getString("card_no"))) {
            if (serviceType(m, item) == 1) {
                list.add(packageDetail(m, item));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("package_list", list);
        return d;
    }
}
