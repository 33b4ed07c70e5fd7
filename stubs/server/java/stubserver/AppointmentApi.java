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
 * Room and technician reservations: lists, add, hold, cancel, spend, modify, search. A row of the
 * seed's "appointments" table is one reservation: kind tech (technician_no) or room (room_no), state
 * 0 waiting, 1 kept (the technician or room is held), 2 arrived (done), 3 cancelled; begin_time and
 * end_time are the hold window ("" when none). The gateway calls count the states from 1 (State and
 * the list's state filter: 1 waiting ... 4 cancelled, 0 = all). The seed's dates are written for
 * appointments_seed_date and are moved to today when the server starts. Holding a free technician
 * or room makes it "reserved"; cancelling or deleting the hold frees it again. A hold on a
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

    /** A parameter by name, blind to case and to the spaces some callers leave in the key. */
    static String arg(StubServer.Call call, String name) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (e.getKey().trim().equalsIgnoreCase(name)) {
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

    /** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss"; null when empty or not a time. */
    static LocalDateTime time(String s) {
        if (s == null || s.trim().length() < 16) {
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

    /** Frees what a kept reservation held; choice 2 (技师落牌) takes the technician off duty. */
    static void release(ShopModel m, JSONObject a, int choice) {
        JSONObject t = target(m, a);
        if (a.getIntValue("state") == 1 && t != null && "reserved".equals(t.getString("state"))) {
            t.put("state", choice == 2 ? "off" : "free");
        }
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
        if (a.getIntValue("state") == 1 && !code(copy).equals(code(a))) {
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
}
