// Stands in for the backend's appointment calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Room and technician reservations: lists, add, hold, cancel, delete, modify, search. A row of the
 * seed's "appointments" table is one reservation: kind tech (technician_no) or room (room_no), state
 * 0 waiting, 1 kept (the technician or room is held), 2 arrived (done), 3 cancelled; begin_time and
 * end_time are the hold window ("" when none). The gateway calls count the states from 1 (State and
 * the list's state filter: 1 waiting ... 4 cancelled, 0 = all). The seed's dates are written for
 * appointments_seed_date and are moved to today when the server starts. Holding a free technician
 * or room makes it "reserved"; once no open reservation names it, it is free again. A hold on a
 * technician or room that is busy asks first (-200), one already held by another reservation is
 * refused.
 */
final class AppointmentApi {
    static final int CONFIRM = -200;
    static final int REFUSED = -1;
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TIMES = {"arrive_time", "begin_time", "end_time", "add_time", "cancel_time"};

    private AppointmentApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        moveToToday(m);
        for (String kind : new String[] {"tech", "room"}) {
            String pre = kind.equals("tech") ? "API.shopManager.PreTech" : "API.shopManager.PerRoom";
            s.method(kind.equals("tech") ? "API.shopManager.PreTechListGet" : "API.shopManager.PreRoomListGet", true,
                    call -> list(m, call, kind));
            s.method(kind.equals("tech") ? "API.shopManager.PreTechAdd" : "API.shopManager.PreRoomAdd", true,
                    call -> add(m, call, kind));
            s.method(pre + "Consumption", true, call -> detail(m, call, kind));
            s.method(kind.equals("tech") ? "API.shopManager.PreTechSetTechKeep" : "API.shopManager.PerRoomSetRoomKeep", true,
                    call -> keep(m, call, kind));
            s.method(kind.equals("tech") ? "API.shopManager.PreTechSetTechCancel" : "API.shopManager.PerRoomSetRoomCancle", true,
                    call -> cancel(m, call, kind));
            s.method(pre + "Delete", true, call -> delete(m, call, kind));
            s.method(pre + "Update", true, call -> update(m, call, kind));
        }
        s.path("api1.9.3/pre/add_reserve_order.aspx", true, call -> addOrder(m, call));
        s.path("api/pre/add_reserve_order.aspx", true, call -> addOrder(m, call));
        s.path("api1.9.3/pre/reserve_order_search.aspx", true, call -> search(m, call));
        s.path("api1.9.3/pre/reserve_info.aspx", true, call -> orderInfo(m, find(m, call)));
        s.path("api/pre/reserve_info.aspx", true, call -> reserveInfo(m, find(m, call)));
        s.path("api1.9.3/pre/check_reserve_order.aspx", true, call -> checkOrder(m, call));
        s.path("api1.9.3/pre/begin_reserve_order.aspx", true, call -> beginOrder(m, call));
        s.path("api1.9.3/pre/modify_reserve_order.aspx", true, call -> modifyOrder(m, call));
        s.path("api/pre/modify_reserve_order.aspx", true, call -> confirmOrder(m, call));
        s.path("api/hos_app/v1/commodity/tech_commodity_list", true, call -> techProjects(m, call));
    }

    /** Moves every reservation's dates by the days between appointments_seed_date and today. */
    static void moveToToday(ShopModel m) {
        String seedDate = m.text("appointments_seed_date");
        long days = seedDate == null ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(seedDate), LocalDate.now());
        for (Object o : m.table("appointments")) {
            JSONObject a = (JSONObject) o;
            for (String f : TIMES) {
                LocalDateTime t = time(a.getString(f));
                if (t != null && days != 0) {
                    a.put(f, t.plusDays(days).format(MINUTES));
                }
            }
        }
    }

    // ---- request values ----

    /** A parameter by name, blind to case. */
    static String arg(StubServer.Call call, String name) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue() == null ? "" : e.getValue().trim();
            }
        }
        return "";
    }

    static int intArg(StubServer.Call call, String name, int dflt) {
        try {
            return Integer.parseInt(arg(call, name));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss"; null when empty, blank (NO_TIME) or not a time. */
    static LocalDateTime time(String s) {
        if (s == null || s.trim().length() < 16 || s.startsWith(NO_TIME.substring(0, 10))) {
            return null;
        }
        try {
            return LocalDateTime.parse(s.trim().substring(0, 16), MINUTES);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String now() {
        return LocalDateTime.now().format(MINUTES);
    }

    /** A model time as the app's beans read it ("yyyy-MM-dd HH:mm:ss"), "" when none. */
    static String out(String modelTime) {
        LocalDateTime t = time(modelTime);
        return t == null ? "" : t.format(SECONDS);
    }

    /** When a reservation is for: its hold begin, else its arrival, else when it was made. */
    static LocalDateTime when(JSONObject a) {
        LocalDateTime t = time(a.getString("begin_time"));
        if (t == null) {
            t = time(a.getString("arrive_time"));
        }
        return t != null ? t : time(a.getString("add_time"));
    }

    static boolean within(LocalDateTime t, String from, String to) {
        LocalDateTime a = time(from);
        LocalDateTime b = time(to);
        return t != null && (a == null || !t.isBefore(a)) && (b == null || t.isBefore(b));
    }

    // ---- the model ----

    static JSONObject target(ShopModel m, JSONObject a) {
        return "tech".equals(a.getString("kind")) ? m.row("technicians", "tech_no", a.getString("technician_no"))
                : m.row("rooms", "room_no", a.getString("room_no"));
    }

    static String code(JSONObject a) {
        return "tech".equals(a.getString("kind")) ? a.getString("technician_no") : a.getString("room_no");
    }

    static JSONObject find(ShopModel m, StubServer.Call call, String kind) throws StubServer.ApiError {
        JSONObject a = m.row("appointments", "id", intArg(call, "SubscribeID", -1));
        if (a == null || !kind.equals(a.getString("kind"))) {
            throw new StubServer.ApiError(REFUSED, "预约记录不存在");
        }
        return a;
    }

    /** The technician or room a reservation names, or the refusal the add and modify calls give. */
    static JSONObject checkTarget(ShopModel m, String kind, String code) throws StubServer.ApiError {
        JSONObject t = kind.equals("tech") ? m.row("technicians", "tech_no", code) : m.row("rooms", "room_no", code);
        if (t == null) {
            throw new StubServer.ApiError(REFUSED, kind.equals("tech") ? "技师" + code + "不存在" : "房间" + code + "不存在");
        }
        return t;
    }

    /**
     * Holds the reservation's technician or room: a free one becomes reserved; one that another
     * kept reservation holds is refused; a busy one needs the caller's confirmation (-200).
     */
    static void hold(ShopModel m, JSONObject a, boolean confirmed) throws StubServer.ApiError {
        if (a.getIntValue("state") != 0) {
            throw new StubServer.ApiError(REFUSED, a.getIntValue("state") == 1 ? "该预约已在留牌中" : "该预约已完成或已取消");
        }
        boolean tech = "tech".equals(a.getString("kind"));
        String what = (tech ? "技师" : "房间") + code(a);
        for (JSONObject other : m.rows("appointments", "kind", a.getString("kind"))) {
            if (other != a && other.getIntValue("state") == 1 && code(other).equals(code(a))) {
                throw new StubServer.ApiError(REFUSED, what + (tech ? "已被留牌" : "已被留房"));
            }
        }
        JSONObject t = target(m, a);
        String state = t.getString("state");
        if (!"free".equals(state) && !"reserved".equals(state) && !confirmed) {
            throw new StubServer.ApiError(CONFIRM, what + "当前不是空闲状态，是否继续" + (tech ? "留牌" : "留房") + "？");
        }
        if ("free".equals(state)) {
            t.put("state", "reserved");
        }
        a.put("state", 1);
        a.put("keep_time", now());
    }

    /**
     * The reservation no longer holds its technician or room: a reserved one that no other open
     * (waiting or kept) reservation names is free again; choice 2 (技师落牌) takes the technician
     * off duty.
     */
    static void release(ShopModel m, JSONObject a, int choice) {
        JSONObject t = target(m, a);
        if (t == null || !"reserved".equals(t.getString("state"))) {
            return;
        }
        for (JSONObject other : m.rows("appointments", "kind", a.getString("kind"))) {
            if (other != a && other.getIntValue("state") <= 1 && code(other).equals(code(a))) {
                return;
            }
        }
        t.put("state", choice == 2 ? "off" : "free");
    }

    /** PreTechListBean / PreRoomListBean, PreDetailInfo / PreDetail2Info. */
    static JSONObject bean(ShopModel m, JSONObject a) {
        JSONObject b = new JSONObject(true);
        JSONObject admin = m.row("accounts", "user_id", a.getIntValue("admin_id"));
        JSONObject canceller = m.row("accounts", "user_id", a.getIntValue("cancel_admin_id"));
        JSONObject t = target(m, a);
        boolean timed = time(a.getString("begin_time")) != null;
        b.put("ID", a.getIntValue("id"));
        b.put("PreID", a.getIntValue("id"));
        b.put("ShopID", m.shop().getIntValue("shop_id"));
        b.put("State", a.getIntValue("state") + 1);
        b.put("CustomName", a.getString("custom_name"));
        b.put("CustomMobile", a.getString("telephone"));
        b.put("Remark", a.getString("remark"));
        b.put("AdminID", a.getIntValue("admin_id"));
        b.put("AdminName", admin == null ? "" : admin.getString("nick_name"));
        b.put("AdminCode", admin == null ? "" : admin.getString("employee_no"));
        b.put("AddTime", out(a.getString("add_time")));
        b.put("strAddTime", out(a.getString("add_time")));
        b.put("IsTime", timed);
        b.put("BeginTime", out(a.getString("begin_time")));
        b.put("strBeginTime", out(a.getString("begin_time")));
        b.put("LeaveEndTime", out(a.getString("end_time")));
        b.put("strLeaveEndTime", out(a.getString("end_time")));
        b.put("ArriveTime", out(a.getString("arrive_time")));
        b.put("KeepMinute", timed ? (int) ChronoUnit.MINUTES.between(time(a.getString("begin_time")), time(a.getString("end_time"))) : 0);
        b.put("CancleTime", out(a.getString("cancel_time")));
        b.put("strCancleTime", out(a.getString("cancel_time")));
        b.put("CancleName", canceller == null ? "" : canceller.getString("nick_name"));
        b.put("CancleAdminCode", canceller == null ? "" : canceller.getString("employee_no"));
        b.put("IsConfirm", a.getIntValue("state") == 1);
        if ("tech".equals(a.getString("kind"))) {
            b.put("TechCode", a.getString("technician_no"));
            b.put("TechID", t == null ? 0 : t.getIntValue("tech_id"));
            b.put("Sex", t == null ? 0 : t.getIntValue("sex"));
            b.put("IsLock", a.getIntValue("state") == 1);
            b.put("ServiceItem", a.getIntValue("project_id"));
        } else {
            JSONObject type = t == null ? null : m.row("room_types", "room_type_id", t.getIntValue("room_type_id"));
            b.put("RoomCode", a.getString("room_no"));
            b.put("RoomID", t == null ? 0 : t.getIntValue("room_id"));
            b.put("RoomType", t == null ? 0 : t.getIntValue("room_type_id"));
            b.put("UserNum", a.getIntValue("people"));
            b.put("PreHours", a.getIntValue("hours"));
            JSONObject dict = new JSONObject(true);
            dict.put("ID", b.getIntValue("RoomType"));
            dict.put("Title", type == null ? "" : type.getString("room_type_name"));
            dict.put("IsFunctionRoom", type != null && type.getIntValue("is_function") == 1);
            dict.put("IsClose", false);
            dict.put("ShopID", b.getIntValue("ShopID"));
            b.put("dict", dict);
        }
        return b;
    }

    // ---- the calls ----

    /**
     * PreTechListGet / PreRoomListGet: the reservations whose time lies in [LeaveBeginTime,
     * LeaveEndTime) and that were made in [AddTime, EndTime); state 0 = all, else the stored state
     * + 1 (the filter's radio buttons); Mobile, TechCardNo / RoomCode and AdminCode narrow it.
     */
    static Object list(ShopModel m, StubServer.Call call, String kind) {
        int state = intArg(call, "state", 0);
        String mobile = arg(call, "Mobile");
        String code = arg(call, kind.equals("tech") ? "TechCardNo" : "RoomCode");
        String adminCode = arg(call, "AdminCode");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : m.rows("appointments", "kind", kind)) {
            JSONObject admin = m.row("accounts", "user_id", a.getIntValue("admin_id"));
            if (within(when(a), arg(call, "LeaveBeginTime"), arg(call, "LeaveEndTime"))
                    && within(time(a.getString("add_time")), arg(call, "AddTime"), arg(call, "EndTime"))
                    && (state <= 0 || a.getIntValue("state") == state - 1)
                    && (mobile.isEmpty() || String.valueOf(a.getString("telephone")).contains(mobile))
                    && (code.isEmpty() || code.equalsIgnoreCase(code(a)))
                    && (adminCode.isEmpty() || admin != null && adminCode.equalsIgnoreCase(admin.getString("employee_no")))) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing(AppointmentApi::when));
        int size = Math.max(1, intArg(call, "PageSize", 20));
        int page = Math.max(1, intArg(call, "PageID", 1));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(bean(m, found.get(i)));
        }
        JSONObject d = new JSONObject(true);
        d.put("IsError", false);
        d.put("IsMobile", m.shop().getJSONObject("pre_config").getBooleanValue("IsMobile"));
        d.put("Totals", found.size());
        d.put("PageSize", size);
        d.put("PageIndex", page);
        d.put("PageCount", (found.size() + size - 1) / size);
        d.put(kind.equals("tech") ? "Pre_TechList" : "PreRoomList", rows);
        return d;
    }

    /** PreTechConsumption / PerRoomConsumption: the reservation as it stands now. */
    static Object detail(ShopModel m, StubServer.Call call, String kind) throws StubServer.ApiError {
        JSONArray list = new JSONArray();
        list.add(bean(m, find(m, call, kind)));
        JSONObject d = new JSONObject(true);
        d.put(kind.equals("tech") ? "Pre_Tech" : "Pre_Room", list);
        return d;
    }

    /** Reads the form the add and modify calls share into a (new or existing) reservation. */
    static void fill(ShopModel m, StubServer.Call call, String kind, JSONObject a) throws StubServer.ApiError {
        String code = arg(call, kind.equals("tech") ? "TechCode" : "RoomCode");
        checkTarget(m, kind, code);
        LocalDateTime begin = time(arg(call, "LeaveBeginTime"));
        LocalDateTime end = time(arg(call, "LeaveEndTime"));
        if ((begin == null) != (end == null) || begin != null && !end.isAfter(begin)) {
            throw new StubServer.ApiError(REFUSED, "留牌时间不正确");
        }
        a.put(kind.equals("tech") ? "technician_no" : "room_no", code);
        a.put("custom_name", arg(call, "CustomName"));
        a.put("telephone", arg(call, "Mobile"));
        a.put("remark", arg(call, "Remark"));
        a.put("begin_time", begin == null ? "" : begin.format(MINUTES));
        a.put("end_time", end == null ? "" : end.format(MINUTES));
        a.put("arrive_time", a.getString("begin_time"));
    }

    /** PreTechAdd / PreRoomAdd: State 1 saves it waiting, State 2 holds at once (Isconfirm 1 after -200). */
    static Object add(ShopModel m, StubServer.Call call, String kind) throws StubServer.ApiError {
        JSONObject a = new JSONObject(true);
        int id = 0;
        for (Object o : m.table("appointments")) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        a.put("id", id + 1);
        a.put("kind", kind);
        fill(m, call, kind, a);
        a.put("state", 0);
        a.put("add_time", now());
        a.put("admin_id", call.session.account.getIntValue("user_id"));
        if (intArg(call, "State", 1) == 2) {
            hold(m, a, intArg(call, "Isconfirm", 0) == 1);
        }
        m.table("appointments").add(a);
        return bean(m, a);
    }

    /** PreTechUpdate / PerRoomUpdate: a waiting or kept reservation; State 2 also holds it. */
    static Object update(ShopModel m, StubServer.Call call, String kind) throws StubServer.ApiError {
        JSONObject a = find(m, call, kind);
        if (a.getIntValue("state") > 1) {
            throw new StubServer.ApiError(REFUSED, "该预约已完成或已取消，不能修改");
        }
        JSONObject copy = (JSONObject) a.clone();
        fill(m, call, kind, copy);
        if (!code(copy).equals(code(a))) {
            release(m, a, 1);
            copy.put("state", 0);
        }
        if (intArg(call, "State", 1) == 2 && copy.getIntValue("state") == 0) {
            hold(m, copy, intArg(call, "isconfirm", 0) == 2 || intArg(call, "isconfirm", 0) == 1);
        }
        a.putAll(copy);
        return bean(m, a);
    }

    /** PreTechSetTechKeep / PerRoomSetRoomKeep: tanClisk 1 confirms a hold on a busy one. */
    static Object keep(ShopModel m, StubServer.Call call, String kind) throws StubServer.ApiError {
        JSONObject a = find(m, call, kind);
        hold(m, a, intArg(call, "tanClisk", 0) == 1);
        return bean(m, a);
    }

    /**
     * PreTechSetTechCancel / PerRoomSetRoomCancle. Cancelling a kept technician reservation first
     * asks what the technician does next (-200 with CancelState "2": back to the rotation, Choose
     * 1, or wait for a call, Choose 4; "4" when the technician is off duty: clock off, Choose 2, or
     * work overtime, Choose 3).
     */
    static Object cancel(ShopModel m, StubServer.Call call, String kind) throws StubServer.ApiError {
        JSONObject a = find(m, call, kind);
        if (a.getIntValue("state") > 1) {
            throw new StubServer.ApiError(REFUSED, "该预约已完成或已取消");
        }
        int choice = intArg(call, "Choose", 0);
        if (kind.equals("tech") && a.getIntValue("state") == 1 && choice == 0) {
            StubServer.ApiError ask = new StubServer.ApiError(CONFIRM, "请选择技师取消留牌后的去向");
            JSONObject d = new JSONObject(true);
            JSONObject t = target(m, a);
            d.put("CancelState", t != null && "off".equals(t.getString("state")) ? "4" : "2");
            ask.data = d;
            throw ask;
        }
        release(m, a, choice);
        a.put("state", 3);
        a.put("cancel_time", now());
        a.put("cancel_admin_id", call.session.account.getIntValue("user_id"));
        return bean(m, a);
    }

    /** PreTechDelete / PerRoomDelete: the record goes; a hold it had is freed. */
    static Object delete(ShopModel m, StubServer.Call call, String kind) throws StubServer.ApiError {
        JSONObject a = find(m, call, kind);
        release(m, a, 1);
        m.table("appointments").remove(a);
        return null;
    }

    // ---- reserve orders (api/pre, api1.9.3/pre): the same reservations by order_id ----

    static final int NO_TECH = 18033601;
    static final int NO_ROOM = 18033602;
    static final int ARRANGED = 18033704;

    static JSONObject find(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = call.integer("order_id", 0) == 0 && !call.str("telephone").isEmpty()
                ? OrderApi.reservationByPhone(m, call.str("telephone")) : m.row("appointments", "id", call.integer("order_id", -1));
        if (a == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "预约不存在");
        }
        return a;
    }

    static String kindOf(StubServer.Call call) {
        return call.integer("reserve_type", 0) == 1 ? "room" : "tech";
    }

    /**
     * Reads technician_no / room_type_id + room_no, begin_time + keep_minute, arrive_time... A new
     * order gives add_hour in hours; a modified one sends back the duration it was shown (minutes).
     */
    static void fillOrder(ShopModel m, StubServer.Call call, JSONObject a, int minutesPerUnit) throws StubServer.ApiError {
        if ("tech".equals(a.getString("kind"))) {
            if (m.row("technicians", "tech_no", call.str("technician_no")) == null) {
                throw new StubServer.ApiError(NO_TECH, "预约技师不存在");
            }
            a.put("technician_no", call.str("technician_no"));
        } else {
            JSONObject room = m.row("rooms", "room_no", call.str("room_no"));
            int type = call.integer("room_type_id", room == null ? 0 : room.getIntValue("room_type_id"));
            if (room == null || room.getIntValue("room_type_id") != type) {
                throw new StubServer.ApiError(NO_ROOM, "预约房间该类型下的房间不存在");
            }
            a.put("room_no", room.getString("room_no"));
            a.put("hours", call.integer("add_hour", a.getIntValue("hours") * minutesPerUnit) / minutesPerUnit);
        }
        LocalDateTime arrive = time(call.str("arrive_time"));
        LocalDateTime begin = time(call.str("begin_time"));
        LocalDateTime end = time(call.str("effect_time"));
        int keep = call.integer("keep_minute", 0);
        if (begin == null && end != null) {
            begin = arrive;
        }
        if (begin != null && end == null) {
            end = begin.plusMinutes(keep > 0 ? keep : m.shop().getJSONObject("pre_config").getIntValue("KeepMinute"));
        }
        a.put("arrive_time", arrive == null ? "" : arrive.format(MINUTES));
        a.put("begin_time", begin == null ? "" : begin.format(MINUTES));
        a.put("end_time", end == null ? "" : end.format(MINUTES));
        a.put("people", call.integer("people_number", Math.max(1, a.getIntValue("people"))));
        a.put("remark", call.str("remark"));
    }

    static Object addOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = new JSONObject(true);
        int id = 0;
        for (Object o : m.table("appointments")) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        a.put("id", id + 1);
        a.put("kind", kindOf(call));
        fillOrder(m, call, a, 1);
        a.put("telephone", call.str("telephone"));
        a.put("custom_name", call.str("name"));
        a.put("state", 0);
        a.put("add_time", now());
        a.put("admin_id", call.session.account.getIntValue("user_id"));
        a.put("project_id", call.integer("commodity_id", 0));
        m.table("appointments").add(a);
        call.msg = "预约成功";
        return null;
    }

    /** The reservations whose telephone ends with the digits given, split into rooms and technicians. */
    static Object search(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String phone = call.str("telephone");
        if (phone.isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "请输入手机号后四位");
        }
        JSONArray rooms = new JSONArray();
        JSONArray techs = new JSONArray();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : m.table("appointments")) {
            if (String.valueOf(((JSONObject) o).getString("telephone")).endsWith(phone)) {
                found.add((JSONObject) o);
            }
        }
        found.sort(Comparator.comparing(AppointmentApi::when));
        for (JSONObject a : found) {
            JSONObject r = new JSONObject(true);
            r.put("order_id", a.getIntValue("id"));
            r.put("telephone", a.getString("telephone"));
            r.put("tech".equals(a.getString("kind")) ? "technician_no" : "room_no", code(a));
            r.put("status", a.getIntValue("state") + 1);
            r.put("service_time", out(when(a).format(MINUTES)));
            ("tech".equals(a.getString("kind")) ? techs : rooms).add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("result_room", rooms);
        d.put("result_tech", techs);
        return d;
    }

    /** A reserve-order time: never empty, a time not set reads as the backend's blank date. */
    static String orderTime(String modelTime) {
        return out(modelTime).isEmpty() ? NO_TIME : out(modelTime);
    }

    static final String NO_TIME = "1900-01-01 00:00:00";

    /** AppointInfoBean and ReserveInfoBean: the reservation in the reserve-order form. */
    static Object orderInfo(ShopModel m, JSONObject a) {
        JSONObject admin = m.row("accounts", "user_id", a.getIntValue("admin_id"));
        JSONObject canceller = m.row("accounts", "user_id", a.getIntValue("cancel_admin_id"));
        JSONObject t = target(m, a);
        JSONObject type = t == null || t.get("room_type_id") == null ? null : m.row("room_types", "room_type_id", t.getIntValue("room_type_id"));
        LocalDateTime begin = time(a.getString("begin_time"));
        JSONObject d = new JSONObject(true);
        d.put("order_id", a.getIntValue("id"));
        d.put("type", "tech".equals(a.getString("kind")) ? 0 : 1);
        d.put("status_code", a.getIntValue("state") + 1);
        d.put("customer_name", a.getString("custom_name"));
        d.put("customer_telephone", a.getString("telephone"));
        d.put("create_by", admin == null ? "" : admin.getString("employee_no"));
        d.put("add_time", orderTime(a.getString("add_time")));
        d.put("arrivals_time", orderTime(a.getString("arrive_time")));
        d.put("begin_time", orderTime(a.getString("begin_time")));
        d.put("effect_time", orderTime(a.getString("end_time")));
        d.put("keep_minute", begin == null ? 0 : (int) ChronoUnit.MINUTES.between(begin, time(a.getString("end_time"))));
        d.put("duration", a.getIntValue("hours") * 60);
        d.put("people_num", a.getIntValue("people"));
        d.put("cancel_time", orderTime(a.getString("cancel_time")));
        d.put("cancel_admincode", canceller == null ? "" : canceller.getString("employee_no"));
        d.put("complete_time", orderTime(a.getIntValue("state") == 2 ? a.getString("begin_time") : ""));
        d.put("technician_no", "tech".equals(a.getString("kind")) ? a.getString("technician_no") : "");
        d.put("room_no", "room".equals(a.getString("kind")) ? a.getString("room_no") : "");
        d.put("Room_no", d.getString("room_no"));
        d.put("room_type_id", type == null ? 0 : type.getIntValue("room_type_id"));
        d.put("room_type_name", type == null ? "" : type.getString("room_type_name"));
        d.put("remark", a.getString("remark"));
        d.put("Remark", a.getString("remark"));
        d.put("is_confirm", a.getIntValue("state") >= 1 ? 1 : 0);
        return d;
    }

    /** ReserveInfoBean (api/pre): as AppointInfoBean (type 0 technician, 1 room), the status in words. */
    static Object reserveInfo(ShopModel m, JSONObject a) {
        JSONObject d = (JSONObject) orderInfo(m, a);
        d.put("status_code", new String[] {"待确认", "已确认", "已安排", "已取消"}[a.getIntValue("state")]);
        return d;
    }

    /** CheckBean: whether cancelling also ends a hold (iskeep 1 while the reservation is kept). */
    static Object checkOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject d = new JSONObject(true);
        d.put("iskeep", find(m, call).getIntValue("state") == 1 ? 1 : 0);
        return d;
    }

    static Object beginOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        try {
            hold(m, find(m, call), true);
        } catch (StubServer.ApiError e) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, e.getMessage());
        }
        return null;
    }

    /**
     * delete_reserve_order (the reserve-order screens and the room's reservation list): frees a hold
     * the reservation had and cancels it; iskeeporder 1 keeps a kept one, waiting again.
     */
    static Object cancelOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = find(m, call);
        if (a.getIntValue("state") > 1) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "预约不存在或已结束");
        }
        release(m, a, 1);
        if (a.getIntValue("state") == 1 && call.integer("iskeeporder", -1) == 1) {
            a.put("state", 0);
            return null;
        }
        a.put("state", 3);
        a.put("cancel_time", now());
        a.put("cancel_admin_id", call.session.account.getIntValue("user_id"));
        call.msg = "取消成功";
        return null;
    }

    /** api1.9.3 modify: a waiting or kept reservation takes the form's values. */
    static Object modifyOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = find(m, call);
        if (a.getIntValue("state") > 1) {
            throw new StubServer.ApiError(ARRANGED, "已安排的预约信息不能修改");
        }
        JSONObject copy = (JSONObject) a.clone();
        fillOrder(m, call, copy, 60);
        if (!code(copy).equals(code(a))) {
            release(m, a, 1);
            copy.put("state", 0);
        }
        a.putAll(copy);
        call.msg = "修改成功";
        return null;
    }

    /**
     * api/pre modify: the arrival time and remark of a reservation not yet arranged; is_confirm 1
     * confirms (holds) it, 0 takes a confirmation back (as reserve_info reads is_confirm). A form
     * that sends the name also sends the technician (and project) or the room and the minutes it
     * was shown, and the effective time; a changed technician or room drops a hold, as above.
     */
    static Object confirmOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = find(m, call);
        if (a.getIntValue("state") > 1) {
            throw new StubServer.ApiError(ARRANGED, "已安排的预约信息不能修改");
        }
        if (call.params.containsKey("name")) {
            JSONObject copy = (JSONObject) a.clone();
            if ("tech".equals(a.getString("kind"))) {
                if (m.row("technicians", "tech_no", call.str("technician_no")) == null) {
                    throw new StubServer.ApiError(18033701, "预约技师不存在");
                }
                copy.put("technician_no", call.str("technician_no"));
                copy.put("project_id", call.integer("commodity_id", a.getIntValue("project_id")));
            } else {
                JSONObject room = m.row("rooms", "room_no", call.str("room_no"));
                if (room == null || room.getIntValue("room_type_id") != call.integer("room_type_id", room.getIntValue("room_type_id"))) {
                    throw new StubServer.ApiError(18033702, "预约房间该类型下的房间不存在");
                }
                copy.put("room_no", room.getString("room_no"));
                copy.put("hours", call.integer("add_hour", a.getIntValue("hours") * 60) / 60);
            }
            copy.put("custom_name", call.str("name"));
            LocalDateTime end = time(call.str("effect_time"));
            if (end != null) {
                copy.put("end_time", end.format(MINUTES));
            }
            if (!code(copy).equals(code(a))) {
                release(m, a, 1);
                copy.put("state", 0);
            }
            a.putAll(copy);
        }
        LocalDateTime arrive = time(call.str("arrive_time"));
        if (arrive != null) {
            a.put("arrive_time", arrive.format(MINUTES));
        }
        a.put("remark", call.str("remark"));
        if (call.integer("is_confirm", 0) == 1 && a.getIntValue("state") == 0) {
            try {
                hold(m, a, true);
            } catch (StubServer.ApiError e) {
                throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, e.getMessage());
            }
        } else if (call.integer("is_confirm", 0) == 0 && a.getIntValue("state") == 1) {
            release(m, a, 1);
            a.put("state", 0);
        }
        return null;
    }

    /** The service projects (with a duration, of a service class) a technician can be booked for. */
    static Object techProjects(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        if (m.row("technicians", "tech_no", call.str("tech_no")) == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "技师" + call.str("tech_no") + "不存在");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : m.table("projects")) {
            JSONObject p = (JSONObject) o;
            JSONObject type = m.row("commodity_types", "ID", p.getIntValue("commodity_type_id"));
            if (p.getIntValue("minutes") > 0 && type != null && type.getIntValue("ServiceClass") <= 2) {
                found.add(p);
            }
        }
        int size = Math.max(1, call.integer("page_size", 20));
        int page = Math.max(1, call.integer("page_num", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JSONObject p = found.get(i);
            JSONObject c = new JSONObject(true);
            c.put("commodity_id", p.getIntValue("project_id"));
            c.put("commodity_name", p.getString("name"));
            c.put("price", p.getIntValue("price"));
            c.put("duration", p.getIntValue("minutes"));
            c.put("services_id", p.getIntValue("project_id"));
            c.put("services_name", p.getString("name"));
            list.add(c);
        }
        JSONObject d = new JSONObject(true);
        d.put("result_list", list);
        return d;
    }
}
