// Stands in for the backend's room, function-room and lock-card binding calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room board, room and bed states, room changes, function rooms and lock-card binding, all on
 * the model's rooms (state words, seats), room_types (is_function), lock_cards (room_no) and
 * order_items. States go out as the codes of the app's RoomStatus: 0 free, 1 occupied, 2 locked,
 * 3 dirty, 4 repair, 5 reserved, 6 rest, 7 stay (a seat taken by a guest is "taken", code 1).
 */
final class RoomApi {
    static final List<String> STATES = Arrays.asList("free", "occupied", "locked", "dirty", "repair", "reserved", "rest", "stay");
    /** updatestate.aspx: the room's present state does not allow the change. */
    static final int STATE_FIXED = 18034901;

    private RoomApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api1.9.3/room/roomlist.aspx", true, call -> roomList(m, call));
        s.path("api/roomalllist.aspx", true, call -> roomList(m, call));
        s.path("api1.9.3/roomlistforchange.aspx", true, call -> roomList(m, call));
        s.path("api/room/getfreeroom.aspx", true, call -> {
            call.params.put("room_status", "0");
            return roomList(m, call);
        });
        s.path("api/room_type_list.aspx", true, call -> roomTypes(m, 0));
        s.path("api1.9.3/room/room.aspx", true, call -> searchRooms(m, call));
        s.path("api/room/updatestate.aspx", true, call -> updateRoomState(m, call));
        s.path("api/room/seat.aspx", true, call -> seats(m, call));
        s.path("api/room/seat_updatestate.aspx", true, call -> updateSeats(m, call));
        s.path("api/technician/get_hang_related.aspx", true, call -> cardRoom(m, call));
        s.path("api1.9.3/room/replace_room.aspx", true, call -> changeRoom(m, call, card(m, call.str("hand_card_no"))));
        s.path("api2.2.1/room/order_replace_room.aspx", true, call -> changeRoom(m, call, itemCard(m, call.str("orderserviceid"))));
        s.path("api/functionroom/funroomtypelist.aspx", true, call -> funRoomTypes(m));
        s.path("api/pre/get_roomlist.aspx", true, call -> funRoomList(m, call, true));
        s.path("api1.9.3/pre/get_roomlist.aspx", true, call -> funRoomList(m, call, false));
        s.path("api/functionroom/funbegin.aspx", true, call -> startTimer(m, call));
        s.path("api/functionroom/funend.aspx", true, call -> stopTimer(m, call));
        s.path("api/room/get_servicebyid.aspx", true, call -> roomService(m, call));
        s.path("api/room/addroomhour.aspx", true, call -> addRoomHour(m, call));
        s.path("api/functionroom/pass_room_functionroom_list.aspx", true, call -> funRoomCard(m, call));
        s.method("API.RoomAndLcard.PeerLcardGet", true, call -> peerCardCodes(m, call));
        s.method("API.RoomAndLcard.BindRoomAndLcard", true, call -> bindRoom(m, call));
        s.path("api2.2.1/lcardpeer/getpeerlist.aspx", true, call -> peerList(m, call.str("cardcode"), "cardcode"));
        s.path("api2.2.1/order/getpeerlist.aspx", true, call -> peerList(m, call.str("hand_card_no"), "hand_card_no"));
        s.path("api2.2.1/lcardpeer/setpeer.aspx", true, call -> setPeers(m, call));
        s.path("api2.0/room/roomorderlist.aspx", true, call -> roomOrders(m, call));
        s.path("api2.0/room/prelist.aspx", true, call -> roomReservations(m, call));
        s.path("api1.9.3/pre/getroompre.aspx", true, call -> roomReservation(m, call));
        s.path("api1.9.3/pre/delete_reserve_order.aspx", true, call -> AppointmentApi.cancelOrder(m, call));
    }

    static int code(String state) {
        return "taken".equals(state) ? 1 : STATES.indexOf(state);
    }

    static JSONObject roomType(ShopModel m, JSONObject room) {
        return m.row("room_types", "room_type_id", room.getIntValue("room_type_id"));
    }

    static boolean isFunction(ShopModel m, JSONObject room) {
        return roomType(m, room).getIntValue("is_function") == 1;
    }

    static JSONObject room(ShopModel m, String roomNo) throws StubServer.ApiError {
        JSONObject room = m.row("rooms", "room_no", roomNo);
        if (room == null) {
            throw new StubServer.ApiError(-100, "房间" + roomNo + "不存在");
        }
        return room;
    }

    /** A filter sent as -1 or blank means all. */
    static boolean matches(StubServer.Call call, String param, int value) {
        int want = call.integer(param, -1);
        return want < 0 || want == value;
    }

    /** RoomBean: the room with its type, state, seats, bound lock cards and unpaid sum. */
    static JSONObject roomBean(ShopModel m, JSONObject room) {
        JSONObject d = new JSONObject(true);
        d.put("room_id", room.getIntValue("room_id"));
        d.put("room_no", room.getString("room_no"));
        d.put("room_type_name", roomType(m, room).getString("room_type_name"));
        d.put("room_status", code(room.getString("state")));
        d.put("is_function", roomType(m, room).getIntValue("is_function"));
        JSONArray seats = room.getJSONArray("seats");
        int free = 0;
        for (Object o : seats) {
            free += "free".equals(((JSONObject) o).getString("state")) ? 1 : 0;
        }
        d.put("room_contain_people", seats.size());
        d.put("room_lavecontain_people", free);
        d.put("servicetime", serviceSeconds(room));
        d.put("surplustime", room.getIntValue("surplustime"));
        JSONArray cards = new JSONArray();
        double unpaid = 0;
        for (JSONObject card : m.rows("lock_cards", "room_no", room.getString("room_no"))) {
            JSONObject c = new JSONObject(true);
            c.put("roomlcardcode", card.getString("card_no"));
            JSONObject serving = null;
            for (JSONObject item : m.rows("order_items", "card_no", card.getString("card_no"))) {
                if (!item.getBooleanValue("paid")) {
                    unpaid += item.getDoubleValue("price") * item.getIntValue("count");
                    serving = item.getString("tech_no").isEmpty() ? serving : item;
                }
            }
            c.put("roomtechcode", serving == null ? "" : serving.getString("tech_no"));
            c.put("roomtechstate", serving == null ? 0 : 1);
            cards.add(c);
        }
        d.put("roomlcardinfo", cards);
        d.put("needpayprice", String.valueOf(unpaid));
        return d;
    }

    /**
     * RoomListBean: the counts by state over the whole shop, and one page of the rooms that match
     * room_type_id, floor_id and room_status (page_size 0 asks for the counts alone).
     */
    static Object roomList(ShopModel m, StubServer.Call call) {
        int[] counts = new int[STATES.size()];
        JSONArray rows = new JSONArray();
        for (Object o : m.table("rooms")) {
            JSONObject room = (JSONObject) o;
            int state = code(room.getString("state"));
            if (state >= 0) {
                counts[state]++;
            }
            if (matches(call, "room_type_id", room.getIntValue("room_type_id")) && matches(call, "floor_id", room.getIntValue("floor_id"))
                    && matches(call, "room_status", state) && room.getString("room_no").contains(call.str("room_no"))) {
                rows.add(roomBean(m, room));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("room_count", m.table("rooms").size());
        String[] names = {"unused_room_count", "userd_room_count", "lock_count", "no_clean_count", "no_maintain_count", "keeproom_count",
            "rest_room_count", "stay_room_count"};
        for (int i = 0; i < names.length; i++) {
            d.put(names[i], counts[i]);
        }
        d.put("lock_room_count", counts[2]);
        d.put("reserve_room_count", counts[5]);
        putPage(d, rows, call);
        return d;
    }

    /** Cuts rows to the asked page into result_list, with totle_num and totle_page. */
    static void putPage(JSONObject d, JSONArray rows, StubServer.Call call) {
        int size = call.integer("page_size", 20);
        int page = Math.max(1, call.integer("page_num", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; size > 0 && i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        d.put("totle_num", rows.size());
        d.put("totle_page", size <= 0 ? 0 : (rows.size() + size - 1) / size);
        d.put("result_list", list);
    }

    /** RoomTypeBean[]: the room types whose is_function is the one asked. */
    static Object roomTypes(ShopModel m, int isFunction) {
        JSONArray rows = new JSONArray();
        rows.addAll(m.rows("room_types", "is_function", isFunction));
        return ShopDictApi.project(rows, "room_type_id", "room_type_name");
    }

    /** RoomBean[] whose number holds the keyword; type 1 (a room to move a guest to) leaves out function rooms. */
    static Object searchRooms(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("rooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getString("room_no").toUpperCase().contains(call.str("keyword").toUpperCase())
                    && !(call.integer("type", 0) == 1 && isFunction(m, room))) {
                list.add(roomBean(m, room));
            }
        }
        return list;
    }

    /** Sets a room free, dirty or locked; a room with guests or held for a reservation keeps its state. */
    static Object updateRoomState(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = room(m, call.str("room_no"));
        int to = call.integer("room_status", -1);
        String now = room.getString("state");
        if (to < 0 || to >= STATES.size() || "occupied".equals(now) || "reserved".equals(now)) {
            throw new StubServer.ApiError(STATE_FIXED, "当前房态不能更改");
        }
        room.put("state", STATES.get(to));
        for (Object o : room.getJSONArray("seats")) {
            ((JSONObject) o).put("state", to == 3 ? "dirty" : "free");
        }
        return roomBean(m, room);
    }

    static int seatId(JSONObject room, JSONObject seat) {
        return room.getIntValue("room_id") * 100 + Integer.parseInt(seat.getString("seat_no"));
    }

    /** PositionStateInfo[] of one room: a seat taken by a guest cannot be changed here. */
    static Object seats(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = room(m, call.str("room_no"));
        JSONArray list = new JSONArray();
        for (Object o : room.getJSONArray("seats")) {
            JSONObject seat = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("seat_id", seatId(room, seat));
            d.put("seat_no", seat.getString("seat_no"));
            d.put("state", code(seat.getString("state")));
            d.put("iscanchange", "taken".equals(seat.getString("state")) ? 0 : 1);
            list.add(d);
        }
        return list;
    }

    /**
     * MulChangePositonListInfo: each seat of seatidlist is set to state (0 free, 3 dirty, 6 rest,
     * 7 stay); a taken seat is refused in result_list. The room then takes its state from its
     * seats (a guest: occupied; else rest, stay, dirty, free in that order), unless it is locked,
     * under repair or reserved.
     */
    static Object updateSeats(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        int to = call.integer("state", -1);
        if (!Arrays.asList(0, 3, 6, 7).contains(to)) {
            throw new StubServer.ApiError(-100, "床位状态不正确");
        }
        JSONArray done = new JSONArray();
        JSONArray errors = new JSONArray();
        for (String id : call.str("seatidlist").split(",")) {
            JSONObject room = id.isEmpty() ? null : m.row("rooms", "room_id", Integer.parseInt(id) / 100);
            JSONObject seat = null;
            for (Object o : room == null ? new JSONArray() : room.getJSONArray("seats")) {
                seat = seatId(room, (JSONObject) o) == Integer.parseInt(id) ? (JSONObject) o : seat;
            }
            if (seat == null || "taken".equals(seat.getString("state"))) {
                JSONObject e = new JSONObject(true);
                e.put("errorcode", id);
                e.put("errormesage", seat == null ? "床位" + id + "不存在" : room.getString("room_no") + "的" + seat.getString("seat_no")
                        + "号床位有客人，不能更改");
                errors.add(e);
                continue;
            }
            seat.put("state", STATES.get(to));
            roomFromSeats(room);
            JSONObject r = new JSONObject(true);
            r.put("roomids", room.getIntValue("room_id"));
            r.put("roomstates", code(room.getString("state")));
            r.put("seatids", Integer.parseInt(id));
            r.put("seatstates", to);
            done.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("state", to);
        d.put("data_list", done);
        d.put("result_list", errors);
        return d;
    }

    static void roomFromSeats(JSONObject room) {
        List<String> seatStates = new ArrayList<>();
        for (Object o : room.getJSONArray("seats")) {
            seatStates.add(((JSONObject) o).getString("state"));
        }
        if (Arrays.asList("locked", "repair", "reserved").contains(room.getString("state"))) {
            return;
        }
        String state = "free";
        for (String s : new String[] {"dirty", "stay", "rest", "taken"}) {
            state = seatStates.contains(s) ? s : state;
        }
        room.put("state", "taken".equals(state) ? "occupied" : state);
    }

    static JSONObject roomById(ShopModel m, int roomId) throws StubServer.ApiError {
        JSONObject room = m.row("rooms", "room_id", roomId);
        if (room == null) {
            throw new StubServer.ApiError(-100, "房间不存在");
        }
        return room;
    }

    /** The head every by-day page carries: the room, its type, state and timer. */
    static JSONObject roomHead(ShopModel m, JSONObject room, int total) {
        JSONObject bean = roomBean(m, room);
        JSONObject d = new JSONObject(true);
        for (String k : new String[] {"room_id", "room_no", "room_status", "room_type_name", "servicetime", "surplustime"}) {
            d.put(k, bean.get(k));
        }
        d.put("total_num", total);
        d.put("total_page", 1);
        return d;
    }

    static final String[] ITEM_STATES = {"waiting", "待服务", "serving", "服务中", "done", "已完成"};

    /** ConsumptionByDayBeanInfo: the room's lock cards after lcardid, each with its ordered items. */
    static Object roomOrders(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = roomById(m, call.integer("roomid", 0));
        JSONArray list = new JSONArray();
        for (JSONObject card : m.rows("lock_cards", "room_no", room.getString("room_no"))) {
            if (card.getIntValue("card_id") <= call.integer("lcardid", 0)) {
                continue;
            }
            JSONObject c = new JSONObject(true);
            JSONArray items = new JSONArray();
            String first = "";
            for (JSONObject item : m.rows("order_items", "card_no", card.getString("card_no"))) {
                JSONObject i = new JSONObject(true);
                i.put("servicetitle", m.row("projects", "project_id", item.getIntValue("project_id")).getString("name"));
                i.put("roomcode", room.getString("room_no"));
                int k = Arrays.asList(ITEM_STATES).indexOf(item.getString("state"));
                i.put("state", k < 0 ? item.getString("state") : ITEM_STATES[k + 1]);
                i.put("have_add", item.getIntValue("added"));
                items.add(i);
                first = first.isEmpty() || item.getString("time").compareTo(first) < 0 ? item.getString("time") : first;
            }
            c.put("lcardid", card.getIntValue("card_id"));
            c.put("lcardcode", card.getString("card_no"));
            c.put("addtime", first);
            c.put("lcardmesages", new JSONArray());
            c.put("orderlist", items);
            list.add(c);
        }
        JSONObject d = roomHead(m, room, list.size());
        d.put("result_list", list);
        return d;
    }

    /** The room's reservations (appointments of kind room) still waiting or holding it. */
    static List<JSONObject> reservations(ShopModel m, JSONObject room) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : m.rows("appointments", "kind", "room")) {
            if (room.getString("room_no").equals(a.getString("room_no")) && a.getIntValue("state") <= 1) {
                list.add(a);
            }
        }
        return list;
    }

    /** AppointmentByDayBeanInfo: the room's open reservations after preid (state goes out as the model's state + 1, as AppointmentStatuType reads it). */
    static Object roomReservations(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = roomById(m, call.integer("roomid", 0));
        JSONArray list = new JSONArray();
        for (JSONObject a : reservations(m, room)) {
            if (a.getIntValue("id") <= call.integer("preid", 0)) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            r.put("preid", a.getIntValue("id"));
            r.put("name", a.getString("custom_name"));
            r.put("remark", a.getString("remark") == null ? "" : a.getString("remark"));
            r.put("state", a.getIntValue("state") + 1);
            r.put("minutes", a.getIntValue("keep_minute") == 0 ? m.shop().getIntValue("keep_maxminute") : a.getIntValue("keep_minute"));
            r.put("arrivetime", a.getString("arrive_time"));
            r.put("begintime", a.getString("begin_time"));
            r.put("nextday", "");
            JSONObject by = m.row("accounts", "user_id", a.getIntValue("admin_id"));
            r.put("adduser", by == null ? "" : by.getString("nick_name"));
            r.put("addtime", a.getString("add_time"));
            list.add(r);
        }
        JSONObject d = roomHead(m, room, list.size());
        d.put("result_list", list);
        return d;
    }

    /** CustomerTelBean: the guest's telephone of the reservation that holds the room. */
    static Object roomReservation(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<JSONObject> list = reservations(m, roomById(m, call.integer("roomid", 0)));
        if (list.isEmpty()) {
            throw new StubServer.ApiError(-100, "该房间没有留房记录");
        }
        JSONObject d = new JSONObject(true);
        d.put("orderid", list.get(0).getIntValue("id"));
        d.put("mobile", list.get(0).getString("telephone"));
        return d;
    }

    static final int NO_SUCH_CARD = 50018;
    static final int CARD_NOT_USED = 18035901;
    static final int NO_FREE_SEAT = 18036101;
    static final int SEAT_NOT_FREE = 18036102;

    /** An issued lock card with its room; an unknown card or one not in use is refused. */
    static JSONObject card(ShopModel m, String cardNo) throws StubServer.ApiError {
        JSONObject card = m.row("lock_cards", "card_no", cardNo);
        if (card == null) {
            throw new StubServer.ApiError(NO_SUCH_CARD, "该锁牌号不存在");
        }
        if (!"issued".equals(card.getString("state")) || card.getString("room_no").isEmpty()) {
            throw new StubServer.ApiError(CARD_NOT_USED, "该锁牌号没有消费");
        }
        return card;
    }

    static JSONObject itemCard(ShopModel m, String itemId) throws StubServer.ApiError {
        JSONObject item = m.row("order_items", "item_id", itemId);
        if (item == null) {
            throw new StubServer.ApiError(-100, "服务单不存在");
        }
        return card(m, item.getString("card_no"));
    }

    /**
     * One reply for both callers of get_hang_related: the clock room's technician list
     * (ClockRoomApi.cardTechs, TechInfo) and, for the room changes, RoomTechInfoBean: where the
     * card's guest sits and the item in progress. A card with nothing ordered is refused.
     */
    static Object cardRoom(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject card = card(m, call.str("hand_card_no"));
        JSONObject item = null;
        for (JSONObject i : m.rows("order_items", "card_no", card.getString("card_no"))) {
            item = item == null || !i.getString("tech_no").isEmpty() && !i.getBooleanValue("paid") ? i : item;
        }
        if (item == null) {
            throw new StubServer.ApiError(CARD_NOT_USED, "该锁牌号没有消费");
        }
        JSONObject d;
        try {
            d = (JSONObject) ClockRoomApi.cardTechs(m, call);
        } catch (StubServer.ApiError e) {
            d = new JSONObject(true);
            d.put("hand_card_no", card.getString("card_no"));
            d.put("account_no", item.getString("item_id"));
            d.put("room_no", card.getString("room_no"));
            d.put("bill_item_list", new JSONArray());
        }
        d.put("bed_no", card.getString("seat_no") == null ? "" : card.getString("seat_no"));
        JSONObject tech = m.row("technicians", "tech_no", item.getString("tech_no"));
        d.put("technician_id", tech == null ? 0 : tech.getIntValue("tech_id"));
        d.put("technician_no", item.getString("tech_no"));
        d.put("way", call.integer("way", 0));
        d.put("commodity_type_name", m.row("projects", "project_id", item.getIntValue("project_id")).getString("name"));
        d.put("register_date", item.getString("time"));
        d.put("orderserviceid", item.getString("item_id"));
        return d;
    }

    /**
     * Moves the card's guest to new_room_no (and new_bed_no, or the first free seat): the old seat
     * is left to be cleaned, the new one taken, the card, its orders and items go with the guest;
     * with is_change_lcard the guest's items move to new_lcard, a free card, and the old card is
     * freed. A room that already has a guest needs isconfirm (-200 first).
     */
    static Object changeRoom(ShopModel m, StubServer.Call call, JSONObject card) throws StubServer.ApiError {
        JSONObject to = room(m, call.str("new_room_no"));
        if (call.integer("isfunroomservice", 0) == 1) {
            return moveFunRoom(m, card, room(m, call.str("old_room_no")), to, call);
        }
        JSONObject from = room(m, card.getString("room_no"));
        if (to == from) {
            throw new StubServer.ApiError(-100, "新房间与原房间相同");
        }
        if (Arrays.asList("locked", "repair", "reserved").contains(to.getString("state"))) {
            throw new StubServer.ApiError(-100, to.getString("room_no") + "房间当前不能入住");
        }
        JSONObject seat = null;
        for (Object o : to.getJSONArray("seats")) {
            JSONObject s = (JSONObject) o;
            boolean asked = s.getString("seat_no").equals(call.str("new_bed_no"));
            seat = seat == null && (asked || call.str("new_bed_no").isEmpty() && "free".equals(s.getString("state"))) ? s : seat;
        }
        if (seat == null && !to.getJSONArray("seats").isEmpty()) {
            throw call.str("new_bed_no").isEmpty() ? new StubServer.ApiError(NO_FREE_SEAT, "新房间没有空闲的座位")
                    : new StubServer.ApiError(SEAT_NOT_FREE, "座位不存在或不是空闲");
        }
        if (seat != null && !"free".equals(seat.getString("state"))) {
            throw new StubServer.ApiError(SEAT_NOT_FREE, "座位不存在或不是空闲");
        }
        JSONObject newCard = null;
        if (call.integer("is_change_lcard", 0) == 1) {
            newCard = m.row("lock_cards", "card_no", call.str("new_lcard"));
            if (newCard == null || !"free".equals(newCard.getString("state"))) {
                throw new StubServer.ApiError(-100, "新锁牌" + call.str("new_lcard") + "不存在或已在使用");
            }
        }
        if (call.integer("isconfirm", 0) == 0 && "occupied".equals(to.getString("state"))) {
            throw new StubServer.ApiError(-200, to.getString("room_no") + "房间已有客人，确定换入吗？");
        }
        for (Object o : from.getJSONArray("seats")) {
            JSONObject s = (JSONObject) o;
            s.put("state", s.getString("seat_no").equals(card.getString("seat_no")) ? "dirty" : s.getString("state"));
        }
        roomFromSeats(from);
        if (from.getJSONArray("seats").isEmpty() && m.rows("lock_cards", "room_no", from.getString("room_no")).size() == 1) {
            from.put("state", "dirty");
        }
        if (seat != null) {
            seat.put("state", "taken");
        }
        to.put("state", "occupied");
        if (newCard != null) {
            for (String t : new String[] {"orders", "order_items"}) {
                for (JSONObject r : m.rows(t, "card_no", card.getString("card_no"))) {
                    r.put("card_no", newCard.getString("card_no"));
                }
            }
            newCard.put("state", "issued");
            newCard.put("room_no", card.getString("room_no"));
            card.put("state", "free");
            card.put("room_no", "");
            card = newCard;
        }
        moveCard(m, card, to, seat);
        call.msg = "更换成功";
        return null;
    }

    /** The card and its orders and items in its room (not those in a function room) go to the room and seat. */
    static void moveCard(ShopModel m, JSONObject card, JSONObject to, JSONObject seat) {
        String old = card.getString("room_no");
        for (String t : new String[] {"orders", "order_items"}) {
            for (JSONObject r : m.rows(t, "card_no", card.getString("card_no"))) {
                if (r.getString("room_no") == null || r.getString("room_no").equals(old)) {
                    r.put("room_no", to.getString("room_no"));
                }
            }
        }
        card.put("room_no", to.getString("room_no"));
        card.put("seat_no", seat == null ? "" : seat.getString("seat_no"));
    }

    /**
     * A function room's service moves to another free function room with its state and timer;
     * the card's items in the old room go with it and the old room waits to be cleaned.
     */
    static Object moveFunRoom(ShopModel m, JSONObject card, JSONObject from, JSONObject to, StubServer.Call call)
            throws StubServer.ApiError {
        if (to == from || !isFunction(m, from) || !isFunction(m, to) || !"free".equals(to.getString("state"))) {
            throw new StubServer.ApiError(-100, to.getString("room_no") + "房间不是空净的功能房");
        }
        to.put("state", from.getString("state"));
        for (String k : new String[] {"timer_start", "surplustime"}) {
            to.put(k, from.remove(k));
        }
        from.put("state", "dirty");
        for (JSONObject item : m.rows("order_items", "card_no", card.getString("card_no"))) {
            String where = item.getString("room_no") != null ? item.getString("room_no") : card.getString("room_no");
            if (where.equals(from.getString("room_no"))) {
                item.put("room_no", to.getString("room_no"));
            }
        }
        if (card.getString("room_no").equals(from.getString("room_no"))) {
            card.put("room_no", to.getString("room_no"));
        }
        call.msg = "更换成功";
        return null;
    }

    /** Seconds since the room's timer started (function rooms), 0 while it does not run. */
    static long serviceSeconds(JSONObject room) {
        String start = room.getString("timer_start");
        if (start == null || start.isEmpty()) {
            return 0;
        }
        try {
            long ms = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime();
            return Math.max(1, (System.currentTimeMillis() - ms) / 1000);
        } catch (java.text.ParseException e) {
            return 1;
        }
    }

    /** FuncRoomTypeBean[]: the function room types. */
    static Object funRoomTypes(ShopModel m) {
        JSONArray list = new JSONArray();
        for (JSONObject t : m.rows("room_types", "is_function", 1)) {
            JSONObject d = new JSONObject(true);
            d.put("fun_type_id", t.getIntValue("room_type_id"));
            d.put("fun_type_name", t.getString("room_type_name"));
            list.add(d);
        }
        return list;
    }

    /**
     * FunctionRoomBean page (with the counts) filtered by fun_type_id and floor (0 or -1: all) and
     * state: the function rooms (pre/get_roomlist) or every room (1.9.3, a reservation's pick).
     */
    static Object funRoomList(ShopModel m, StubServer.Call call, boolean functionOnly) {
        JSONArray rows = new JSONArray();
        int type = call.integer("fun_type_id", 0);
        int floor = call.integer("floor", 0);
        for (Object o : m.table("rooms")) {
            JSONObject room = (JSONObject) o;
            if ((functionOnly && !isFunction(m, room)) || (type > 0 && type != room.getIntValue("room_type_id"))
                    || (floor > 0 && floor != room.getIntValue("floor_id")) || !matches(call, "state", code(room.getString("state")))) {
                continue;
            }
            JSONObject bean = roomBean(m, room);
            bean.put("fun_type_id", String.valueOf(room.getIntValue("room_type_id")));
            rows.add(bean);
        }
        JSONObject d = (JSONObject) roomList(m, new StubServer.Call(call.path, new java.util.HashMap<>(), call.token));
        putPage(d, rows, call);
        return d;
    }

    static JSONObject funRoom(ShopModel m, StubServer.Call call, String param) throws StubServer.ApiError {
        JSONObject room = roomById(m, call.integer(param, 0));
        if (!isFunction(m, room)) {
            throw new StubServer.ApiError(-100, room.getString("room_no") + "不是功能房");
        }
        return room;
    }

    /** The unpaid function-room item that runs in the room. */
    static JSONObject roomItem(ShopModel m, JSONObject room) throws StubServer.ApiError {
        for (Object o : m.table("order_items")) {
            JSONObject item = (JSONObject) o;
            JSONObject card = m.row("lock_cards", "card_no", item.getString("card_no"));
            String where = item.getString("room_no") != null ? item.getString("room_no") : card == null ? "" : card.getString("room_no");
            if (room.getString("room_no").equals(where) && !item.getBooleanValue("paid")
                    && m.row("projects", "project_id", item.getIntValue("project_id")).getIntValue("commodity_type_id") == 4) {
                return item;
            }
        }
        throw new StubServer.ApiError(-100, room.getString("room_no") + "房间没有计时项目");
    }

    static JSONObject timerReply(ShopModel m, JSONObject room) {
        JSONObject d = new JSONObject(true);
        d.put("room_id", room.getIntValue("room_id"));
        d.put("state", code(room.getString("state")));
        d.put("surplustime", room.getIntValue("surplustime"));
        d.put("servicetime", serviceSeconds(room));
        return d;
    }

    /** A function room opened for a guest (locked) starts its timer for its item's minutes and is in use. */
    static Object startTimer(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = funRoom(m, call, "room_id");
        if (!"locked".equals(room.getString("state")) || serviceSeconds(room) > 0) {
            throw new StubServer.ApiError(-100, room.getString("room_no") + "房间当前不能开始计时");
        }
        JSONObject project = m.row("projects", "project_id", roomItem(m, room).getIntValue("project_id"));
        room.put("timer_start", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        room.put("surplustime", room.getIntValue("surplustime") + project.getIntValue("minutes"));
        room.put("state", "occupied");
        return timerReply(m, room);
    }

    /** Stops a running timer: the guest's time is over and the room waits to be cleaned. */
    static Object stopTimer(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = funRoom(m, call, "room_id");
        if (serviceSeconds(room) == 0) {
            throw new StubServer.ApiError(-100, room.getString("room_no") + "房间没有在计时");
        }
        room.remove("timer_start");
        room.put("surplustime", 0);
        room.put("state", "dirty");
        return timerReply(m, room);
    }

    /** XuzhongRoomInfo: the room's timed item, and what one more period adds. */
    static Object roomService(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject item = roomItem(m, funRoom(m, call, "roomid"));
        JSONObject project = m.row("projects", "project_id", item.getIntValue("project_id"));
        JSONObject d = new JSONObject(true);
        d.put("orderserviceid", item.getIntValue("item_id"));
        d.put("neworderserviceid", item.getString("item_id"));
        d.put("servicetitle", project.getString("name"));
        d.put("serviceprice", item.getDoubleValue("price"));
        d.put("addminute", project.getIntValue("minutes"));
        d.put("addprice", project.getDoubleValue("price"));
        return d;
    }

    /** Adds one period to a running function room: its minutes to the timer, one more to the item's added count. */
    static Object addRoomHour(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = funRoom(m, call, "roomid");
        JSONObject item = roomItem(m, room);
        if (!item.getString("item_id").equals(call.str("orderserviceid")) || serviceSeconds(room) == 0) {
            throw new StubServer.ApiError(-100, room.getString("room_no") + "房间没有在计时，不能加钟");
        }
        room.put("surplustime", room.getIntValue("surplustime") + m.row("projects", "project_id", item.getIntValue("project_id")).getIntValue("minutes"));
        item.put("add_count", item.getIntValue("add_count") + 1);
        JSONObject d = new JSONObject(true);
        d.put("orderserviceid", item.getIntValue("item_id"));
        d.put("neworderserviceid", item.getString("item_id"));
        d.put("roomid", room.getIntValue("room_id"));
        d.put("servicetime", serviceSeconds(room));
        d.put("surplustime", room.getIntValue("surplustime"));
        call.msg = "加钟成功";
        return d;
    }

    /** FuncRoomChildInfo: the card whose timed item runs in the room. */
    static Object funRoomCard(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = m.row("rooms", "room_no", call.str("room_no"));
        if (room == null) {
            throw new StubServer.ApiError(NO_SUCH_CARD, "该房间号不存在");
        }
        JSONObject item;
        try {
            item = roomItem(m, room);
        } catch (StubServer.ApiError e) {
            throw new StubServer.ApiError(CARD_NOT_USED, "该房间没有消费");
        }
        JSONObject d = new JSONObject(true);
        d.put("hand_card_no", item.getString("card_no"));
        d.put("commodity_name", m.row("projects", "project_id", item.getIntValue("project_id")).getString("name"));
        d.put("room_no", room.getString("room_no"));
        d.put("fun_type_id", room.getIntValue("room_type_id"));
        return d;
    }

    /** An issued lock card, refused with the server's message when unknown or not handed out. */
    static JSONObject issuedCard(ShopModel m, String cardNo) throws StubServer.ApiError {
        JSONObject card = m.row("lock_cards", "card_no", cardNo);
        if (card == null) {
            throw new StubServer.ApiError(-100, "锁牌" + cardNo + "不存在");
        }
        if (!"issued".equals(card.getString("state"))) {
            throw new StubServer.ApiError(-100, "锁牌" + cardNo + "未发牌");
        }
        return card;
    }

    /** The card's open orders (not settled). */
    static List<JSONObject> openOrders(ShopModel m, JSONObject card) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : m.rows("orders", "card_no", card.getString("card_no"))) {
            if (!"settled".equals(o.getString("state"))) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The card's travelling group (同行): the issued cards with its peercode (OrderApi's issue
     * batch) or whose open orders share its orders' peer (PayApi), the card first; alone, just it.
     */
    static List<JSONObject> peers(ShopModel m, JSONObject card) {
        List<JSONObject> list = new ArrayList<>();
        list.add(card);
        List<String> orderPeers = new ArrayList<>();
        for (JSONObject o : openOrders(m, card)) {
            orderPeers.add(o.getString("peer"));
        }
        for (JSONObject c : m.rows("lock_cards", "state", "issued")) {
            boolean samePeercode = card.getString("peercode") != null && card.getString("peercode").equals(c.getString("peercode"));
            boolean sameOrderPeer = false;
            for (JSONObject o : openOrders(m, c)) {
                sameOrderPeer |= o.getString("peer") != null && orderPeers.contains(o.getString("peer"));
            }
            if (c != card && (samePeercode || sameOrderPeer)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Puts the cards in one group named after the first (or each alone): peercode and their orders' peer. */
    static void group(ShopModel m, List<JSONObject> cards, boolean alone) {
        for (JSONObject c : cards) {
            String code = alone ? c.getString("card_no") : cards.get(0).getString("card_no");
            c.put("peercode", code);
            for (JSONObject o : openOrders(m, c)) {
                if (alone) {
                    o.remove("peer");
                } else {
                    o.put("peer", code);
                }
            }
        }
    }

    /** TegetherListInfo: the codes of the typed card's group, joined with commas. */
    static Object peerCardCodes(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<String> codes = new ArrayList<>();
        for (JSONObject c : peers(m, issuedCard(m, call.str("LacrdCodes")))) {
            codes.add(c.getString("card_no"));
        }
        JSONObject d = new JSONObject(true);
        d.put("LcardCodes", String.join(",", codes));
        return d;
    }

    /** {list: [{key: card no}]}: the card's group, empty while the card travels alone. */
    static Object peerList(ShopModel m, String cardNo, String key) throws StubServer.ApiError {
        List<JSONObject> cards = peers(m, issuedCard(m, cardNo));
        JSONArray list = new JSONArray();
        for (JSONObject c : cards.size() > 1 ? cards : new ArrayList<JSONObject>()) {
            JSONObject r = new JSONObject(true);
            r.put(key, c.getString("card_no"));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return d;
    }

    /** type 1 joins the cards of ids (dot-separated) into one group; type 0 takes each out of its group. */
    static Object setPeers(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<JSONObject> cards = new ArrayList<>();
        for (String no : call.str("ids").split("\\.")) {
            JSONObject c = no.trim().isEmpty() ? null : issuedCard(m, no.trim());
            if (c != null && !cards.contains(c)) {
                cards.add(c);
            }
        }
        boolean join = call.integer("type", 0) == 1;
        if (cards.size() < (join ? 2 : 1)) {
            throw new StubServer.ApiError(-100, join ? "请至少输入两个锁牌" : "请选择要拆分的锁牌");
        }
        group(m, cards, !join);
        call.msg = join ? "组合成功" : "拆分成功";
        return null;
    }

    /**
     * Binds lock cards (LcardCode, comma-separated) to a room (RoomID, else RoomCode) and a seat
     * (SeatCode, else the first free one): the guest moves there with the card's orders and
     * items. A room held for a reservation needs IsNeedCheck (-200 first), and the binding then
     * settles the reservation.
     */
    static Object bindRoom(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject to = call.integer("RoomID", 0) > 0 ? roomById(m, call.integer("RoomID", 0)) : room(m, call.str("RoomCode"));
        List<JSONObject> cards = new ArrayList<>();
        for (String no : call.str("LcardCode").split(",")) {
            cards.add(issuedCard(m, no.trim()));
        }
        if (Arrays.asList("locked", "repair", "dirty").contains(to.getString("state"))) {
            throw new StubServer.ApiError(-100, to.getString("room_no") + "房间当前不能绑定锁牌");
        }
        if ("reserved".equals(to.getString("state")) && call.integer("IsNeedCheck", 0) == 0) {
            throw new StubServer.ApiError(-200, "当前房间正在留房中，是否绑定？");
        }
        for (JSONObject a : reservations(m, to)) {
            a.put("state", 2);
        }
        for (JSONObject card : cards) {
            JSONObject seat = null;
            for (Object o : to.getJSONArray("seats")) {
                JSONObject st = (JSONObject) o;
                boolean fits = call.str("SeatCode").isEmpty() ? "free".equals(st.getString("state")) : st.getString("seat_no").equals(call.str("SeatCode"));
                seat = seat == null && fits ? st : seat;
            }
            if (!call.str("SeatCode").isEmpty() && (seat == null || !"free".equals(seat.getString("state")))) {
                throw new StubServer.ApiError(SEAT_NOT_FREE, "座位" + call.str("SeatCode") + "不存在或不是空闲");
            }
            JSONObject from = m.row("rooms", "room_no", card.getString("room_no"));
            if (from != null && from != to) {
                for (Object o : from.getJSONArray("seats")) {
                    JSONObject st = (JSONObject) o;
                    st.put("state", st.getString("seat_no").equals(card.getString("seat_no")) ? "dirty" : st.getString("state"));
                }
                roomFromSeats(from);
            }
            if (seat != null) {
                seat.put("state", "taken");
            }
            moveCard(m, card, to, seat);
        }
        to.put("state", "occupied");
        call.msg = "绑定成功";
        return null;
    }
}
