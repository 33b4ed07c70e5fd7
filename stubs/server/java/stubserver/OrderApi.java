// Stands in for the backend's hand-card, reception-order and ordering calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Lock cards issued, orders opened at reception, projects and technicians ordered, tables and
 * seats. Lock cards are "free" or "issued"; issuing one records its room, customer type and
 * salesman on the card row. Ordering adds "order_items" to the card's open bill (an "orders" row,
 * opened on the first order); a package's parts are items of price 0 that name the package's item
 * (package_item_id). A seat taken by a card or a table is "taken" and its room follows its seats.
 * The app sends its order and table JSON under the form key "1111".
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
        // One handler each for the reception and clock-room technician boards (the clock room's board).
        s.path("api1.9.3/tech/techlist.aspx", true, call -> ClockRoomApi.board(m, call));
        s.path("api2.2.1/tech/TechOperatePassNum.aspx", true, call -> ClockRoomApi.passCount(m, call));
        // Reservations by order_id (appointment screens) or by telephone (opening a table).
        s.path("api/pre/reserve_info.aspx", true, call -> AppointmentApi.orderInfo(m, AppointmentApi.find(m, call)));
        s.path("api1.9.4/service/itembyservice.aspx", true, call -> commodities(m, call));
        s.path("api/order/near_place.aspx", true, call -> place(m, call.str("hand_card_no")));
        s.path("api/order/get_peerlcardcode_list.aspx", true, call -> peerCards(m, call.str("hand_card_no")));
        s.path("api2.2.1/order/servicetechlevel.aspx", true, call -> projectLevels(m));
        s.path("api/InputCheck/CheckTech", true, call -> checkTech(m, call));
        s.path("api/Input/OrderInput", true, call -> orderInput(m, call));
        s.path("api/Input/InputProductionPrint", true, call -> productionPrint(m, call));
        s.path("api/hos_app/v1/room/open_room", true, call -> openRoom(m, call));
        s.path("api2.0.2/room/seat.aspx", true, call -> RoomApi.seats(m, call));
        s.path("api/room/room_insertorder.aspx", true, call -> seatedCards(m, call.integer("roomid", 0)));
        s.path("api/hos_app/v1/room/unwanted_hand_card_list", true, call -> freeTableSeats(m, call));
        s.path("api/hos_app/v1/shop/open_table", true, call -> openTable(m, call));
        s.path("api2.0/tech/selecttechlist.aspx", true, call -> techsToChoose(m, call));
        s.path("api2.2.1/service/caterservicetypelist.aspx", true, call -> commodityTypes(m, 2));
        s.path("api/tech/techservice_list.aspx", true, call -> commodityTypes(m, 0));
        s.path("api/Input/GetPackageServiceInfos", true, call -> packageInfo(m, call.integer("PackageID", 0)));
        s.path("api/Input/SubOrderInput", true, call -> subOrder(m, call, false));
        s.path("api/Input/SubOrderChange", true, call -> subOrder(m, call, true));
        s.path("api/order/insertorder.aspx", true, call -> insertOrder(m, call));
        s.path("api/order/peerinsertorder.aspx", true, call -> peerInsertOrder(m, call));
        s.path("api1.9.4/Package/packageinfo.aspx", true, call -> receptionPackage(m, call.integer("commodity_id", 0)));
        s.path("api1.9.4/package/packageinput.aspx", true, call -> packageOrder(m, call, call.str("hand_card_no")));
        s.path("api1.9.4/package/packagefeerinput.aspx", true, call -> peerPackageOrder(m, call));
        s.path("api1.9.4/package/packageinsertorder.aspx", true, call -> receptionSubOrder(m, call, false));
        s.path("api1.9.4/Package/Packageorderchange.aspx", true, call -> receptionSubOrder(m, call, true));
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

    // ---- ordering projects and technicians ----

    /** The app's service class of a project: 1 package, 2 goods, -3 bath, -4 function room, else 0 (a technician's service). */
    static int serviceClass(JSONObject p) {
        int type = p.getIntValue("commodity_type_id");
        return p.containsKey("items") ? 1 : p.containsKey("production_id") ? 2 : type == 3 ? -3 : type == 4 ? -4 : 0;
    }

    /** CommodityListBean: the projects of one commodity type with their prices, paged. */
    static Object commodities(ShopModel m, StubServer.Call call) {
        JSONArray rows = new JSONArray();
        for (JSONObject p : m.rows("projects", "commodity_type_id", call.integer("commodity_type_id", 0))) {
            JSONObject c = new JSONObject(true);
            JSONObject type = m.row("commodity_types", "ID", p.getIntValue("commodity_type_id"));
            c.put("commodity_id", p.getIntValue("project_id"));
            c.put("commodity_name", p.getString("name"));
            c.put("price", p.getDoubleValue("price"));
            c.put("duration", p.getIntValue("minutes"));
            c.put("servicetime", p.getIntValue("minutes"));
            c.put("services_id", p.getIntValue("commodity_type_id"));
            c.put("services_name", type == null ? "" : type.getString("Title"));
            c.put("ispackage", p.containsKey("items") ? 1 : 0);
            c.put("service_class", serviceClass(p));
            c.put("is_need", serviceClass(p) == 0 ? 1 : 0);
            rows.add(c);
        }
        JSONObject d = new JSONObject(true);
        RoomApi.putPage(d, rows, call);
        return d;
    }

    /** PlaceBean: the room and seat the card was issued to. */
    static Object place(ShopModel m, String cardNo) throws StubServer.ApiError {
        JSONObject card = issuedCard(m, cardNo);
        JSONObject d = new JSONObject(true);
        d.put("roomcode", card.getString("room_no"));
        d.put("seatcode", card.getString("seat_no") == null ? "" : card.getString("seat_no"));
        return d;
    }

    /** TegetherCardListInfo[]: the other issued cards handed out together with this one. */
    static Object peerCards(ShopModel m, String cardNo) throws StubServer.ApiError {
        JSONObject card = issuedCard(m, cardNo);
        JSONArray list = new JSONArray();
        for (JSONObject c : m.rows("lock_cards", "state", "issued")) {
            if (c != card && card.getString("peercode") != null && card.getString("peercode").equals(c.getString("peercode"))) {
                JSONObject out = new JSONObject(true);
                out.put("hand_card_no", c.getString("card_no"));
                list.add(out);
            }
        }
        if (list.isEmpty()) {
            throw new StubServer.ApiError(-100, "该锁牌没有同行锁牌");
        }
        return list;
    }

    /** {result_list: OrderLevelBean[]}: the technician levels a service may ask for. */
    static Object projectLevels(ShopModel m) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("tech_levels")) {
            JSONObject l = (JSONObject) o;
            JSONObject out = new JSONObject(true);
            out.put("ID", l.getIntValue("levelid"));
            out.put("Title", l.getString("title"));
            out.put("SalePrice", 0);
            list.add(out);
        }
        JSONObject d = new JSONObject(true);
        d.put("result_list", list);
        return d;
    }

    /** TechInfoByTechNo: the technician asked for, refused when unknown or not at work (off or locked). */
    static Object checkTech(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject t = m.row("technicians", "tech_no", call.str("TechCode"));
        if (t == null) {
            throw new StubServer.ApiError(-100, "技师" + call.str("TechCode") + "不存在");
        }
        if ("off".equals(t.getString("state")) || "locked".equals(t.getString("state"))) {
            throw new StubServer.ApiError(-100, "技师" + t.getString("tech_no") + "当前不能上钟");
        }
        JSONObject d = new JSONObject(true);
        d.put("techid", t.getIntValue("tech_id"));
        d.put("techname", t.getString("name"));
        d.put("levelid", t.getIntValue("levelid"));
        d.put("leveltitle", ClockRoomApi.levelTitle(m, t.getIntValue("levelid")));
        call.msg = "技师" + t.getString("tech_no") + "可以上钟";
        return d;
    }

    /** A field of the app's order JSON, whatever the case its serializer gave the name. */
    static Object field(JSONObject o, String name) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return o.get(k);
            }
        }
        return null;
    }

    static String text(JSONObject o, String name) {
        Object v = field(o, name);
        return v == null ? "" : String.valueOf(v).trim();
    }

    static int number(JSONObject o, String name) {
        Object v = field(o, name);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** The card's open bill (an "orders" row), opened when it has none. */
    static JSONObject openOrder(ShopModel m, JSONObject card) {
        JSONObject order = PayApi.openOrder(m, card.getString("card_no"));
        if (order == null) {
            order = new JSONObject(true);
            int id = 0;
            for (Object o : m.table("orders")) {
                id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            }
            order.put("id", id + 1);
            order.put("card_no", card.getString("card_no"));
            order.put("room_no", card.getString("room_no"));
            order.put("state", "waiting");
            m.table("orders").add(order);
        }
        return order;
    }

    /** Adds an order item for a card; an item that names a technician checks the technician first. */
    static JSONObject addItem(ShopModel m, JSONObject card, JSONObject order, int projectId, int count, String techNo, int way)
            throws StubServer.ApiError {
        JSONObject p = m.row("projects", "project_id", projectId);
        if (p == null) {
            throw new StubServer.ApiError(-100, "项目不存在");
        }
        int id = 0;
        for (Object o : m.table("order_items")) {
            id = Math.max(id, ((JSONObject) o).getIntValue("item_id"));
        }
        JSONObject item = new JSONObject(true);
        item.put("item_id", id + 1);
        item.put("order_id", order.getIntValue("id"));
        item.put("card_no", card.getString("card_no"));
        item.put("project_id", projectId);
        item.put("tech_no", techNo);
        item.put("price", p.getDoubleValue("price"));
        item.put("count", Math.max(1, count));
        item.put("state", "waiting");
        item.put("paid", false);
        item.put("time", ClockRoomApi.now());
        item.put("way", way);
        m.table("order_items").add(item);
        return item;
    }

    /**
     * Writes the order JSON (form key "1111": SalesCode, Remark, LCards[{LCardCode, RoomCode,
     * SeatCode, Items[{ItemID, BuyNum, SelectType, TechCode, ...}]}]) as order items on each card and
     * answers OrderSuccessBean with the items written; its serial number lists their item ids.
     */
    static Object orderInput(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = com.alibaba.fastjson.JSON.parseObject(call.str("1111"));
        JSONArray cards = order == null ? null : (JSONArray) field(order, "LCards");
        if (cards == null || cards.isEmpty()) {
            throw new StubServer.ApiError(-100, "请选择锁牌");
        }
        for (Object o : cards) {
            JSONObject c = (JSONObject) o;
            JSONObject card = issuedCard(m, text(c, "LCardCode"));
            JSONObject seat = seatOf(m, text(c, "RoomCode"), text(c, "SeatCode"));
            if (seat != null && "taken".equals(seat.getString("state")) && !card.getString("card_no").equals(seat.getString("card_no"))) {
                throw new StubServer.ApiError(-100, "位置" + seat.getString("seat_no") + "已被占用");
            }
            for (Object i : (JSONArray) field(c, "Items")) {
                String tech = text((JSONObject) i, "TechCode");
                if (!tech.isEmpty()) {
                    call.params.put("TechCode", tech);
                    checkTech(m, call);
                }
            }
        }
        JSONArray outCards = new JSONArray();
        List<String> serial = new java.util.ArrayList<>();
        int count = 0;
        boolean production = false;
        for (Object o : cards) {
            JSONObject c = (JSONObject) o;
            JSONObject card = m.row("lock_cards", "card_no", text(c, "LCardCode"));
            if (!text(c, "RoomCode").isEmpty()) {
                seat(m, card, text(c, "RoomCode"), text(c, "SeatCode"));
            }
            JSONObject bill = openOrder(m, card);
            JSONArray outItems = new JSONArray();
            for (Object i : (JSONArray) field(c, "Items")) {
                JSONObject in = (JSONObject) i;
                JSONObject item = addItem(m, card, bill, number(in, "ItemID"), number(in, "BuyNum"), text(in, "TechCode"),
                        number(in, "SelectType"));
                item.put("sex", number(in, "Sex") + 1); // asked in SexType (-1 不限, 0 男, 1 女); the model has 0 any, 1 male, 2 female
                serial.add(item.getString("item_id"));
                for (Object sub : field(in, "SubItems") == null ? new JSONArray() : (JSONArray) field(in, "SubItems")) {
                    JSONObject part = addItem(m, card, bill, number((JSONObject) sub, "ItemID"), number((JSONObject) sub, "BuyNum"),
                            text((JSONObject) sub, "TechCode"), number((JSONObject) sub, "SelectType"));
                    part.put("price", 0);
                    part.put("sex", number((JSONObject) sub, "Sex") + 1);
                    part.put("package_item_id", item.getIntValue("item_id"));
                }
                JSONObject p = m.row("projects", "project_id", item.get("project_id"));
                production |= p.containsKey("production_id");
                outItems.add(successItem(m, card, item));
            }
            ClockRoomApi.syncOrder(m, bill.getIntValue("id"));
            count += outItems.size();
            outCards.add(successCard(call, card, text(order, "Remark"), text(order, "SalesCode"), outItems));
        }
        return successBean(call, outCards, count, String.join(",", serial), production);
    }

    /** OrderSuccessBean's item: one order item as written. */
    static JSONObject successItem(ShopModel m, JSONObject card, JSONObject item) {
        JSONObject p = m.row("projects", "project_id", item.get("project_id"));
        JSONObject t = m.row("technicians", "tech_no", item.getString("tech_no"));
        JSONObject out = new JSONObject(true);
        out.put("OrderID", item.getIntValue("item_id"));
        out.put("ItemID", p.getIntValue("project_id"));
        out.put("ItemTitle", p.getString("name"));
        out.put("RoomCode", card.getString("room_no"));
        out.put("SeatCode", text(card, "seat_no"));
        out.put("TechCode", item.getString("tech_no"));
        out.put("TechName", t == null ? "" : t.getString("name"));
        out.put("TechSex", t == null ? -1 : t.getIntValue("sex") == 1 ? 0 : 1); // OrderSuccessAdapter reads SexType: 0 男, 1 女
        out.put("SelectSex", item.getIntValue("sex") - 1);
        out.put("SelectType", item.getIntValue("way"));
        out.put("BuyNum", item.getIntValue("count"));
        out.put("SalePrice", item.getDoubleValue("price"));
        out.put("RealPrice", item.getDoubleValue("price"));
        out.put("TotalPrice", item.getDoubleValue("price") * item.getIntValue("count"));
        out.put("Result", 1);
        out.put("ResultMsg", "下单成功");
        out.put("ServiceClass", serviceClass(p));
        out.put("ServiceTime", p.getIntValue("minutes"));
        out.put("SubItems", new JSONArray());
        return out;
    }

    static JSONObject successCard(StubServer.Call call, JSONObject card, String remark, String salesCode, JSONArray items) {
        JSONObject out = new JSONObject(true);
        out.put("LCardCode", card.getString("card_no"));
        out.put("Remark", remark);
        out.put("SalesCode", salesCode);
        out.put("SalesName", "");
        out.put("AdminCode", call.session.account.getString("employee_no"));
        out.put("AdminName", call.session.account.getString("nick_name"));
        out.put("FailCount", 0);
        out.put("SuccessCount", items.size());
        out.put("Items", items);
        return out;
    }

    static JSONObject successBean(StubServer.Call call, JSONArray cards, int count, String serial, boolean production) {
        JSONObject d = new JSONObject(true);
        d.put("isContinueOrder", 0);
        d.put("isOver", 1);
        d.put("isShowProductionPrint", production ? 1 : 0);
        d.put("ItemFailCount", 0);
        d.put("ItemSuccessCount", count);
        d.put("SerialNumber", serial);
        d.put("SubItemFailCount", 0);
        d.put("LCards", cards);
        call.msg = "下单成功";
        return d;
    }

    /**
     * The reception form's check of a technician asked for by number: null when the order may go
     * on, else OrderSusscessInfo with is_error 0 (is_select 1: busy, the user may confirm; 0: refused).
     */
    static JSONObject techRefusal(ShopModel m, StubServer.Call call, String techNo, boolean confirmed) throws StubServer.ApiError {
        if (techNo.isEmpty()) {
            return null;
        }
        JSONObject t = m.row("technicians", "tech_no", techNo);
        if (t == null) {
            throw new StubServer.ApiError(-100, "技师" + techNo + "不存在");
        }
        boolean refused = Arrays.asList("off", "locked").contains(t.getString("state"));
        if (!refused && (confirmed || "free".equals(t.getString("state")))) {
            return null;
        }
        call.msg = refused ? "技师" + techNo + "当前不能上钟" : "技师" + techNo + "正在服务中，是否继续开单？";
        JSONObject d = new JSONObject(true);
        d.put("is_error", 0);
        d.put("is_select", refused ? 0 : 1);
        d.put("techcode", techNo);
        d.put("techname", t.getString("name"));
        return d;
    }

    /**
     * The reception form's order (form key "1111": hand_card_no, guest_room_no, guest_position_no,
     * isconfirm, commodity_list[{commodity_id, number, technician_no, technician_way}]): written
     * as order items on the card unless a technician asked for is busy (and not yet confirmed) or
     * cannot serve. OrderSusscessInfo: is_error 1 when written.
     */
    static Object insertOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = com.alibaba.fastjson.JSON.parseObject(call.str("1111"));
        if (order == null || order.getJSONArray("commodity_list") == null || order.getJSONArray("commodity_list").isEmpty()) {
            throw new StubServer.ApiError(-100, "请选择项目");
        }
        JSONObject card = issuedCard(m, order.getString("hand_card_no"));
        for (Object o : order.getJSONArray("commodity_list")) {
            JSONObject refusal = techRefusal(m, call, ((JSONObject) o).getString("technician_no"), order.getIntValue("isconfirm") == 1);
            if (refusal != null) {
                return refusal;
            }
        }
        if (!order.getString("guest_room_no").isEmpty()) {
            seat(m, card, order.getString("guest_room_no"), order.getString("guest_position_no"));
        }
        JSONObject bill = openOrder(m, card);
        for (Object o : order.getJSONArray("commodity_list")) {
            JSONObject c = (JSONObject) o;
            addItem(m, card, bill, c.getIntValue("commodity_id"), c.getIntValue("number"), c.getString("technician_no"), c.getIntValue("technician_way"));
        }
        ClockRoomApi.syncOrder(m, bill.getIntValue("id"));
        JSONObject d = new JSONObject(true);
        d.put("hand_card_no", card.getString("card_no"));
        d.put("roomno", card.getString("room_no"));
        d.put("is_error", 1);
        d.put("is_select", 0);
        call.msg = "落单成功";
        return d;
    }

    /** One project for a card and the cards with it (form key "1111": commodity_id, isconfirm, commodity_list[{hand_card_no, technician_no...}]). */
    static Object peerInsertOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = com.alibaba.fastjson.JSON.parseObject(call.str("1111"));
        if (order == null || order.getJSONArray("commodity_list") == null) {
            throw new StubServer.ApiError(-100, "请选择项目");
        }
        for (Object o : order.getJSONArray("commodity_list")) {
            issuedCard(m, ((JSONObject) o).getString("hand_card_no"));
            if (techRefusal(m, call, ((JSONObject) o).getString("technician_no"), order.getIntValue("isconfirm") == 1) != null) {
                throw new StubServer.ApiError(-100, call.msg);
            }
        }
        for (Object o : order.getJSONArray("commodity_list")) {
            JSONObject c = (JSONObject) o;
            JSONObject card = issuedCard(m, c.getString("hand_card_no"));
            if (!order.getString("guest_room_no").isEmpty()) {
                seat(m, card, order.getString("guest_room_no"), c.getString("guest_position_no"));
            }
            JSONObject bill = openOrder(m, card);
            addItem(m, card, bill, order.getIntValue("commodity_id"), 1, c.getString("technician_no"), c.getIntValue("technician_way"));
            ClockRoomApi.syncOrder(m, bill.getIntValue("id"));
        }
        call.msg = "落单成功";
        return "";
    }

    // ---- packages ----

    /** A package's parts: each of its projects, with the projects that may replace it. */
    static List<Integer> partChoices(ShopModel m, Object projectId) {
        List<Integer> ids = new java.util.ArrayList<>();
        JSONObject p = m.row("projects", "project_id", projectId);
        ids.add(p.getIntValue("project_id"));
        for (Object alt : p.getJSONArray("replaceable") == null ? new JSONArray() : p.getJSONArray("replaceable")) {
            ids.add(((Number) alt).intValue());
        }
        return ids;
    }

    /** PackageProJInfo: the package with one group per part, each listing the projects that may serve it and their levels. */
    static Object packageInfo(ShopModel m, int packageId) throws StubServer.ApiError {
        JSONObject pkg = m.row("projects", "project_id", packageId);
        if (pkg == null || !pkg.containsKey("items")) {
            throw new StubServer.ApiError(-100, "该项目不是套餐");
        }
        JSONArray groups = new JSONArray();
        JSONArray parts = pkg.getJSONArray("items");
        for (int i = 0; i < parts.size(); i++) {
            JSONArray choices = new JSONArray();
            for (int id : partChoices(m, parts.get(i))) {
                JSONObject p = m.row("projects", "project_id", id);
                JSONObject c = new JSONObject(true);
                c.put("ID", id);
                c.put("Title", p.getString("name"));
                c.put("SalePrice", p.getDoubleValue("price"));
                c.put("ServiceClass", serviceClass(p));
                c.put("ServiceTime", p.getIntValue("minutes"));
                c.put("TypeID", p.getIntValue("commodity_type_id"));
                c.put("PackageInfoID", packageId * 100 + i + 1);
                c.put("IsGive", 0);
                c.put("SubItems", new JSONArray());
                c.put("TechLevels", ((JSONObject) projectLevels(m)).getJSONArray("result_list"));
                choices.add(c);
            }
            JSONObject g = new JSONObject(true);
            g.put("ID", packageId * 100 + i + 1);
            g.put("Title", "第" + (i + 1) + "项");
            g.put("SelectNum", 1);
            g.put("TotalNum", 1);
            g.put("SubItems", choices);
            groups.add(g);
        }
        JSONObject item = new JSONObject(true);
        item.put("ID", packageId);
        item.put("Title", pkg.getString("name"));
        item.put("SalePrice", pkg.getDoubleValue("price"));
        item.put("ServiceClass", 1);
        item.put("ServiceTime", pkg.getIntValue("minutes"));
        item.put("TypeID", pkg.getIntValue("commodity_type_id"));
        item.put("SubItems", groups);
        JSONObject d = new JSONObject(true);
        d.put("Item", item);
        return d;
    }

    /**
     * Orders (or, with change, replaces) a part of a package a card holds: orderpackageid is the
     * package's order item, commodity_id the project that serves the part (free: the package is
     * paid as a whole), orderpackageinfoid the part's order item being replaced.
     */
    static Object subOrder(ShopModel m, StubServer.Call call, boolean change) throws StubServer.ApiError {
        JSONObject card = issuedCard(m, call.str("hand_card_no"));
        JSONObject pkgItem = ClockRoomApi.item(m, call.str("orderpackageid"));
        JSONObject pkg = pkgItem == null ? null : m.row("projects", "project_id", pkgItem.get("project_id"));
        if (pkg == null || !pkg.containsKey("items") || !card.getString("card_no").equals(pkgItem.getString("card_no"))) {
            throw new StubServer.ApiError(-100, "该锁牌没有此套餐");
        }
        boolean part = false;
        for (Object id : pkg.getJSONArray("items")) {
            part |= partChoices(m, id).contains(call.integer("commodity_id", 0));
        }
        if (!part) {
            throw new StubServer.ApiError(-100, "该项目不在套餐内");
        }
        String tech = call.str("technician_no");
        if (!tech.isEmpty()) {
            call.params.put("TechCode", tech);
            checkTech(m, call);
        }
        if (!call.str("guest_room_no").isEmpty()) {
            seat(m, card, call.str("guest_room_no"), call.str("guest_position_no"));
        }
        JSONObject item = change ? ClockRoomApi.item(m, call.str("orderpackageinfoid")) : null;
        if (change && (item == null || !pkgItem.getString("item_id").equals(item.getString("package_item_id")))) {
            throw new StubServer.ApiError(-100, "套餐内没有此项目");
        }
        if (item == null) {
            item = addItem(m, card, openOrder(m, card), call.integer("commodity_id", 0), 1, tech, call.integer("technician_way", 0));
            item.put("package_item_id", pkgItem.getIntValue("item_id"));
        }
        item.put("project_id", call.integer("commodity_id", 0));
        item.put("tech_no", tech);
        item.put("sex", call.integer("sex", -1) + 1);
        item.put("price", 0);
        ClockRoomApi.syncOrder(m, item.getIntValue("order_id"));
        JSONArray items = new JSONArray();
        items.add(successItem(m, card, item));
        JSONArray cards = new JSONArray();
        cards.add(successCard(call, card, call.str("guest_message"), call.str("recommand_id"), items));
        return successBean(call, cards, 1, item.getString("item_id"), false);
    }

    /** ReceptionPackageInfo: the reception form's view of a package, one group per part. */
    static Object receptionPackage(ShopModel m, int packageId) throws StubServer.ApiError {
        JSONArray groups = new JSONArray();
        for (Object o : ((JSONObject) packageInfo(m, packageId)).getJSONObject("Item").getJSONArray("SubItems")) {
            JSONObject g = (JSONObject) o;
            JSONArray parts = new JSONArray();
            for (Object c : g.getJSONArray("SubItems")) {
                JSONObject choice = (JSONObject) c;
                JSONObject part = new JSONObject(true);
                part.put("id", choice.getIntValue("ID"));
                part.put("servicetitle", choice.getString("Title"));
                part.put("price", choice.getDoubleValue("SalePrice"));
                part.put("serviceminute", choice.getIntValue("ServiceTime"));
                part.put("service_class", choice.getIntValue("ServiceClass"));
                part.put("PackageInfoID", choice.getIntValue("PackageInfoID"));
                part.put("is_need", 1);
                parts.add(part);
            }
            JSONObject group = new JSONObject(true);
            group.put("id", g.getIntValue("ID"));
            group.put("packagetitle", g.getString("Title"));
            group.put("selectNum", g.getIntValue("SelectNum"));
            group.put("totalNum", g.getIntValue("TotalNum"));
            group.put("packageitemlist", parts);
            groups.add(group);
        }
        JSONObject d = new JSONObject(true);
        d.put("packageinfolist", groups);
        return d;
    }

    /** Orders a package (commodity_id) as a whole on a card; its parts are ordered one by one later. */
    static JSONObject packageOrder(ShopModel m, StubServer.Call call, String cardNo) throws StubServer.ApiError {
        receptionPackage(m, call.integer("commodity_id", 0));
        JSONObject card = issuedCard(m, cardNo);
        if (!call.str("guest_room_no").isEmpty()) {
            seat(m, card, call.str("guest_room_no"), call.str("guest_position_no"));
        }
        JSONObject item = addItem(m, card, openOrder(m, card), call.integer("commodity_id", 0), 1, "", 0);
        ClockRoomApi.syncOrder(m, item.getIntValue("order_id"));
        call.msg = "下单成功";
        return item;
    }

    /** PackageMulResultInfo: one package for each card of hand_card_no_list (form key "1111"). */
    static Object peerPackageOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = com.alibaba.fastjson.JSON.parseObject(call.str("1111"));
        JSONArray cards = order == null ? null : order.getJSONArray("hand_card_no_list");
        if (cards == null || cards.isEmpty()) {
            throw new StubServer.ApiError(-100, "请选择锁牌");
        }
        for (Object o : cards) {
            issuedCard(m, ((JSONObject) o).getString("hand_card_no"));
        }
        call.params.put("commodity_id", order.getString("commodity_id"));
        call.params.put("guest_room_no", order.getString("guest_room_no"));
        List<String> ids = new java.util.ArrayList<>();
        JSONArray done = new JSONArray();
        for (Object o : cards) {
            call.params.put("guest_position_no", ((JSONObject) o).getString("guest_position_no"));
            ids.add(packageOrder(m, call, ((JSONObject) o).getString("hand_card_no")).getString("item_id"));
            JSONObject ok = new JSONObject(true);
            ok.put("hand_card_no", ((JSONObject) o).getString("hand_card_no"));
            done.add(ok);
        }
        JSONObject d = new JSONObject(true);
        d.put("successcode", 1);
        d.put("idlist", String.join(",", ids));
        d.put("orderispackage", 1);
        d.put("successlist", done);
        d.put("errorlist", new JSONArray());
        call.msg = "落单成功";
        return d;
    }

    /**
     * The reception form's order (or change) of a package part: as SubOrderInput/SubOrderChange,
     * after the busy-technician confirmation; answers is_error 1 with the card and its room.
     */
    static Object receptionSubOrder(ShopModel m, StubServer.Call call, boolean change) throws StubServer.ApiError {
        JSONObject refusal = techRefusal(m, call, call.str("technician_no"), call.integer("isconfirm", 0) == 1);
        if (refusal != null) {
            return refusal;
        }
        JSONObject success = (JSONObject) subOrder(m, call, change);
        JSONObject card = m.row("lock_cards", "card_no", call.str("hand_card_no"));
        JSONObject d = new JSONObject(true);
        d.put("hand_card_no", card.getString("card_no"));
        d.put("roomno", card.getString("room_no"));
        d.put("is_error", 1);
        d.put("is_select", 0);
        d.put("idlist", success.getString("SerialNumber"));
        d.put("orderispackage", 1);
        call.msg = "落单成功";
        return d;
    }

    /** Sends the goods of one order (SerialNumber: its item ids) to their production points' printers. */
    static Object productionPrint(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        call.msg = "打印发送成功";
        return AccountApi.printProduction(m, call, call.str("SerialNumber"), 0);
    }

    // ---- rooms and seats ----

    static final int ROOM_NOT_FREE = 18032701;
    static final int OPEN_FAILED = 18032702;

    /** Takes the first count free seats of a room for the cards, in order; false when too few are free. */
    static boolean takeSeats(JSONObject room, int count, List<String> cards) {
        List<JSONObject> free = new java.util.ArrayList<>();
        for (Object o : room.getJSONArray("seats")) {
            if ("free".equals(((JSONObject) o).getString("state"))) {
                free.add((JSONObject) o);
            }
        }
        if (free.size() < count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            free.get(i).put("state", "taken");
            free.get(i).put("card_no", cards.get(Math.min(i, cards.size() - 1)));
        }
        return true;
    }

    /** Opens a free room for people_number guests: its cards (issued now if still free) move into it. */
    static Object openRoom(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = RoomApi.room(m, call.str("room_no"));
        if (!"free".equals(room.getString("state"))) {
            throw new StubServer.ApiError(ROOM_NOT_FREE, "该房间不是空闲状态");
        }
        List<String> cards = Arrays.asList(call.str("hand_card_no").split(","));
        for (String no : cards) {
            JSONObject card = m.row("lock_cards", "card_no", no.trim());
            if (card == null || "lost".equals(card.getString("state"))) {
                throw new StubServer.ApiError(OPEN_FAILED, "锁牌" + no + "不可用");
            }
        }
        int people = call.integer("people_number", 0);
        if (people <= 0 || !room.getJSONArray("seats").isEmpty() && !takeSeats(room, people, cards)) {
            throw new StubServer.ApiError(OPEN_FAILED, "已超出此包间的容纳人数");
        }
        for (String no : cards) {
            JSONObject card = m.row("lock_cards", "card_no", no.trim());
            if ("free".equals(card.getString("state"))) {
                card.put("state", "issued");
                card.put("issued_at", ClockRoomApi.now());
            }
            card.put("room_no", room.getString("room_no"));
        }
        room.put("state", "occupied");
        room.put("people", people);
        room.put("remark", call.str("remark"));
        call.msg = "开房成功";
        return null;
    }

    /** The seat seatNo of room roomNo, or null when either is not named or not found. */
    static JSONObject seatOf(ShopModel m, String roomNo, String seatNo) {
        JSONObject room = m.row("rooms", "room_no", roomNo);
        for (Object o : room == null ? new JSONArray() : room.getJSONArray("seats")) {
            if (((JSONObject) o).getString("seat_no").equals(seatNo)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Moves a card to a room and (when named) takes its seat; the room then takes its state from its seats. */
    static void seat(ShopModel m, JSONObject card, String roomNo, String seatNo) {
        card.put("room_no", roomNo);
        card.put("seat_no", seatNo);
        JSONObject seat = seatOf(m, roomNo, seatNo);
        if (seat != null) {
            seat.put("state", "taken");
            seat.put("card_no", card.getString("card_no"));
            RoomApi.roomFromSeats(m.row("rooms", "room_no", roomNo));
        }
    }

    /** SelectPositionInfo[]: the cards seated in the room, by seat. */
    static Object seatedCards(ShopModel m, int roomId) throws StubServer.ApiError {
        JSONObject room = RoomApi.roomById(m, roomId);
        JSONArray list = new JSONArray();
        for (Object o : room.getJSONArray("seats")) {
            JSONObject seat = (JSONObject) o;
            if ("taken".equals(seat.getString("state"))) {
                JSONObject out = new JSONObject(true);
                out.put("lcardcode", seat.getString("card_no") == null ? "" : seat.getString("card_no"));
                out.put("seatcode", seat.getString("seat_no"));
                out.put("surplustime", "");
                list.add(out);
            }
        }
        return list;
    }

    // ---- tables and seats for walk-ins and reservations ----

    static final int NO_RESERVATION = 18031201;
    static final int SEAT_TAKEN = 18031303;
    static final int SEATS_NOT_PEOPLE = 18031304;
    static final int ONE_TABLE_FOR_RESERVATION = 18031305;

    /** A table seat's name: the room and the seat, e.g. V803-2. */
    static String seatName(JSONObject room, JSONObject seat) {
        return room.getString("room_no") + "-" + seat.getString("seat_no");
    }

    /** {result_list: SeatBean[]}: the free seats of the open rooms (free or occupied) on one floor, paged. */
    static Object freeTableSeats(ShopModel m, StubServer.Call call) {
        JSONArray rows = new JSONArray();
        for (JSONObject room : m.rows("rooms", "floor_id", call.integer("floor_id", 0))) {
            if (!Arrays.asList("free", "occupied").contains(room.getString("state"))) {
                continue;
            }
            for (Object o : room.getJSONArray("seats")) {
                JSONObject seat = (JSONObject) o;
                if ("free".equals(seat.getString("state"))) {
                    JSONObject out = new JSONObject(true);
                    out.put("hand_card_id", RoomApi.seatId(room, seat));
                    out.put("hand_card_no", seatName(room, seat));
                    out.put("hand_card_status", 0);
                    rows.add(out);
                }
            }
        }
        JSONObject d = new JSONObject(true);
        RoomApi.putPage(d, rows, call);
        return d;
    }

    /**
     * Opens a table (form key "1111": table_number people, is_reserve, orders_id, hand_card_list
     * [{hand_card_id, hand_card_no}]): each seat is taken, its room occupied; a reservation opened
     * this way has arrived.
     */
    static Object openTable(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject biz = com.alibaba.fastjson.JSON.parseObject(call.str("1111"));
        JSONArray list = biz.getJSONArray("hand_card_list");
        List<JSONObject[]> seats = new java.util.ArrayList<>();
        for (Object o : list == null ? new JSONArray() : list) {
            int id = ((JSONObject) o).getIntValue("hand_card_id");
            JSONObject room = RoomApi.roomById(m, id / 100);
            JSONObject seat = seatOf(m, room.getString("room_no"), String.valueOf(id % 100));
            if (seat == null || !"free".equals(seat.getString("state"))) {
                throw new StubServer.ApiError(SEAT_TAKEN, "座位号已被占用");
            }
            seats.add(new JSONObject[] {room, seat});
        }
        boolean reserved = biz.getIntValue("is_reserve") == 1;
        if (seats.isEmpty() || !reserved && seats.size() != biz.getIntValue("table_number")) {
            throw new StubServer.ApiError(SEATS_NOT_PEOPLE, "座位数与人数不匹配");
        }
        JSONObject reservation = null;
        if (reserved) {
            reservation = m.row("appointments", "id", biz.getIntValue("orders_id"));
            if (reservation == null) {
                throw new StubServer.ApiError(NO_RESERVATION, "预约订单未找到");
            }
            if (seats.size() > 1) {
                throw new StubServer.ApiError(ONE_TABLE_FOR_RESERVATION, "预约只能开一个台号");
            }
            reservation.put("state", 2);
        }
        for (JSONObject[] rs : seats) {
            rs[1].put("state", "taken");
            rs[1].put("card_no", seatName(rs[0], rs[1]));
            RoomApi.roomFromSeats(rs[0]);
            rs[0].put("remark", biz.getString("remark"));
        }
        call.msg = "开台成功";
        return null;
    }

    /** The waiting or kept reservation made with a telephone (reserve_info asked without an order_id). */
    static JSONObject reservationByPhone(ShopModel m, String telephone) throws StubServer.ApiError {
        JSONObject r = null;
        for (Object o : m.table("appointments")) {
            JSONObject a = (JSONObject) o;
            r = a.getString("telephone").equals(telephone) && a.getIntValue("state") < 2 ? a : r;
        }
        if (r == null) {
            throw new StubServer.ApiError(NO_RESERVATION, "预约订单未找到");
        }
        return r;
    }

    /** CommodityTypeBean[]: the commodity types holding projects of one service class (0 services, 2 goods). */
    static Object commodityTypes(ShopModel m, int serviceClass) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("commodity_types")) {
            JSONObject t = (JSONObject) o;
            for (JSONObject p : m.rows("projects", "commodity_type_id", t.getIntValue("ID"))) {
                if (serviceClass(p) == serviceClass) {
                    JSONObject out = new JSONObject(true);
                    out.put("commodity_type_id", t.getIntValue("ID"));
                    out.put("commodity_type_name", t.getString("Title"));
                    out.put("commodity_service", t.getIntValue("ServiceClass"));
                    list.add(out);
                    break;
                }
            }
        }
        return list;
    }

    /** TechnicianBean[]: the technicians at work (status 0 free, 1 on the clock, -1 both), by rotation or by number. */
    static Object techsToChoose(ShopModel m, StubServer.Call call) {
        List<JSONObject> techs = new java.util.ArrayList<>();
        for (Object o : m.table("technicians")) {
            JSONObject t = (JSONObject) o;
            int state = Arrays.asList("free", "on_clock").indexOf(t.getString("state"));
            int level = call.integer("level", 0);
            if (state >= 0 && RoomApi.matches(call, "status", state) && (level <= 0 || level == t.getIntValue("levelid"))) {
                techs.add(t);
            }
        }
        techs.sort((a, b) -> call.integer("order_by", 1) == 1 ? a.getIntValue("rotation") - b.getIntValue("rotation")
                : a.getString("tech_no").compareTo(b.getString("tech_no")));
        JSONArray list = new JSONArray();
        for (JSONObject t : techs) {
            JSONObject d = techBean(m, t);
            d.put("state", "free".equals(t.getString("state")) ? 1 : 3); // SelectTechnicianAdapter: 1 空闲, 3 上钟
            d.put("sex", t.getIntValue("sex") == 1 ? 0 : 1); // SelectTechnicianAdapter reads SexType: 0 男, 1 女
            d.put("age", t.getIntValue("age"));
            d.put("birthplace", t.getString("birthplace"));
            list.add(d);
        }
        return list;
    }
}
