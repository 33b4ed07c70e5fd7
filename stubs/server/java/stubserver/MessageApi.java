// Stands in for the backend's message, service-call, push-token and announcement calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Messages of each type (table messages: id, type, title, content, time, read), newest first;
 * reading marks one read, clearing deletes a type's messages. Service calls, their items and the
 * system notices are further tables of the model.
 */
final class MessageApi {
    private MessageApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.method("API.shopManager.AppMessagesListGet", true, call -> page(m, call.integer("MessageType", 0),
                call.integer("PageID", 1), call.integer("PageSize", 20), 0));
        s.path("api/message/message_list.aspx", true, call -> page(m, call.integer("message_type", 0), 1,
                call.integer("page_size", 20), call.integer("message_id", 0)));
        s.method("API.shopManager.AppMessageReadStatusSet", true, call -> readStatus(m, call));
        s.path("api/message/message_callback.aspx", true, call -> confirm(m, call));
        s.path("api/message/message_del.aspx", true, call -> deleteUpTo(m, call));
        s.method("API.basedatas.SystemNoticeListGet", true, call -> notices(m, call));
        s.page("h5/notice.aspx", false, call -> noticePage(m, call));
        s.method("API.shopManager.CallingRoomsListGet", true, call -> callingRooms(m, call));
        s.method("API.shopManager.CallingRoomDetailListGet", true, call -> roomCalls(m, call));
        s.method("API.shopManager.CallingHandlerSet", true, call -> handleCalls(m, call));
        s.method("API.shopManager.CallingClearSet", true, call -> clearHandled(m, call));
        s.method("API.shopManager.CallServiceItemsListGet", true, call -> serviceItems(m));
        s.method("API.shopManager.CallingServiceSend", true, call -> sendCall(m, call));
    }

    /** A type's messages, newest first: page pageId, or the page after message id "after" (0: first). */
    static Object page(ShopModel m, int type, int pageId, int size, int after) {
        List<JSONObject> rows = new ArrayList<>(m.rows("messages", "type", type));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("time")).thenComparing(r -> r.getIntValue("id")).reversed());
        if (after > 0) {
            int at = 0;
            while (at < rows.size() && rows.get(at).getIntValue("id") != after) {
                at++;
            }
            rows = rows.subList(Math.min(at + 1, rows.size()), rows.size());
            pageId = 1;
        }
        JSONArray list = new JSONArray();
        for (int i = (Math.max(pageId, 1) - 1) * size; i < rows.size() && list.size() < size; i++) {
            list.add(bean(rows.get(i)));
        }
        JSONObject d = new JSONObject(true);
        d.put("messages", list);
        return d;
    }

    static JSONObject bean(JSONObject r) {
        JSONObject b = new JSONObject(true);
        b.put("messageId", r.getIntValue("id"));
        b.put("isRead", r.getBooleanValue("read"));
        b.put("messageTitle", r.getString("title"));
        b.put("messageContent", r.getString("content"));
        b.put("messageTime", r.getString("time"));
        b.put("messageType", r.getIntValue("type"));
        return b;
    }

    /** ActionType 0 marks MessageID read; 1 clears every message of MessageType. */
    static Object readStatus(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        if (call.integer("ActionType", 0) == 1) {
            int type = call.integer("MessageType", 0);
            m.table("messages").removeIf(o -> ((JSONObject) o).getIntValue("type") == type);
            return null;
        }
        JSONObject msg = m.row("messages", "id", call.integer("MessageID", 0));
        if (msg == null) {
            throw new StubServer.ApiError(-100, "消息不存在");
        }
        msg.put("read", true);
        return null;
    }

    /** Confirms (reads) one message; answers its id. */
    static Object confirm(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject msg = m.row("messages", "id", call.integer("message_id", 0));
        if (msg == null) {
            throw new StubServer.ApiError(-100, "消息不存在");
        }
        msg.put("read", true);
        JSONObject d = new JSONObject(true);
        d.put("message_id", msg.getIntValue("id"));
        return d;
    }

    /** Clears a list from its newest message down: that message's type, up to its time. */
    static Object deleteUpTo(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject newest = m.row("messages", "id", call.integer("message_id", 0));
        if (newest == null) {
            throw new StubServer.ApiError(-100, "消息不存在");
        }
        m.table("messages").removeIf(o -> ((JSONObject) o).getIntValue("type") == newest.getIntValue("type")
                && ((JSONObject) o).getString("time").compareTo(newest.getString("time")) <= 0);
        return null;
    }

    // ---- service calls: table callings (room_id, seat_no, service_ids, content, time, calling) ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** How long ago a time was, as the call lists show it. */
    static String ago(String time) {
        long minutes = Duration.between(LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                LocalDateTime.now()).toMinutes();
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("time")).reversed());
        return rows;
    }

    /** CallAllMessageInfo: the rooms with open calls, the newest call first. */
    static Object callingRooms(ShopModel m, StubServer.Call call) {
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject c : newestFirst(m.rows("callings", "calling", true))) {
            JSONObject room = m.row("rooms", "room_id", c.getIntValue("room_id"));
            if (room == null || rooms.stream().anyMatch(r -> r.getIntValue("ID") == c.getIntValue("room_id"))) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            r.put("ID", c.getIntValue("room_id"));
            r.put("RoomID", c.getIntValue("room_id"));
            r.put("RoomCode", room.getString("room_no"));
            r.put("Callings", (int) m.rows("callings", "room_id", c.getIntValue("room_id")).stream()
                    .filter(x -> x.getBooleanValue("calling")).count());
            r.put("CallingCounts", m.rows("callings", "room_id", c.getIntValue("room_id")).size());
            r.put("CallingContext", c.getString("content"));
            r.put("AddTime", c.getString("time"));
            r.put("lastTimeDesc", ago(c.getString("time")));
            r.put("ShopID", m.shop().getIntValue("shop_id"));
            rooms.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("CallingRoomsList", pageOf(rooms, call));
        return d;
    }

    private static JSONArray pageOf(List<JSONObject> rows, StubServer.Call call) {
        int size = call.integer("PageSize", 20);
        JSONArray page = new JSONArray();
        for (int i = (Math.max(call.integer("PageID", 1), 1) - 1) * size; i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** CallDealInfo: a room's open (IsCalling true) or handled calls. */
    static Object roomCalls(ShopModel m, StubServer.Call call) {
        boolean open = Boolean.parseBoolean(call.str("IsCalling"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : newestFirst(m.rows("callings", "room_id", call.integer("CallingRoomInfoID", 0)))) {
            if (c.getBooleanValue("calling") != open) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            r.put("ID", c.getIntValue("id"));
            r.put("CallserviceRoomInfoID", c.getIntValue("room_id"));
            r.put("SeatCode", c.getString("seat_no"));
            r.put("CallingContext", c.getString("content"));
            r.put("AddTime", c.getString("time"));
            r.put("CallingTimeDesc", ago(c.getString("time")));
            r.put("IsCalling", open);
            r.put("EndCallingUserName", c.getString("handled_by"));
            r.put("EndCallingTime", c.getString("handled_time"));
            rows.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("Totals", rows.size());
        d.put("HasDeletePur", true);
        d.put("CallingDetailsList", pageOf(rows, call));
        return d;
    }

    /** Marks one call (SetHandlerCallingID) or all open calls of a room (0) handled by the caller. */
    static Object handleCalls(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        int id = call.integer("SetHandlerCallingID", 0);
        List<JSONObject> rows = id != 0 ? m.rows("callings", "id", id)
                : m.rows("callings", "room_id", call.integer("CallserviceRoomInfoID", 0));
        if (rows.isEmpty()) {
            throw new StubServer.ApiError(-100, "没有待处理的呼叫");
        }
        for (JSONObject c : rows) {
            if (c.getBooleanValue("calling")) {
                c.put("calling", false);
                c.put("handled_by", call.session.account.getString("nick_name"));
                c.put("handled_time", now());
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("DeleteID", id);
        d.put("PageIndex", 1);
        d.put("PageSize", 20);
        return d;
    }

    /** Deletes a room's handled calls. */
    static Object clearHandled(ShopModel m, StubServer.Call call) {
        int room = call.integer("CallserviceRoomInfoID", 0);
        m.table("callings").removeIf(o -> ((JSONObject) o).getIntValue("room_id") == room && !((JSONObject) o).getBooleanValue("calling"));
        return null;
    }

    static Object serviceItems(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("CallServiceList", ShopDictApi.project(m.table("call_services"), "ID", "Title"));
        return d;
    }

    /** A call from a room (and seat) for the chosen service items; it also arrives as a self-service message. */
    static Object sendCall(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject room = m.row("rooms", "room_no", call.str("RoomCode"));
        if (room == null) {
            throw new StubServer.ApiError(-100, "房间不存在");
        }
        JSONArray ids = new JSONArray();
        List<String> titles = new ArrayList<>();
        for (String id : call.str("ServiceID").split(",")) {
            JSONObject item = id.trim().isEmpty() ? null : m.row("call_services", "ID", id.trim());
            if (item != null) {
                ids.add(item.getIntValue("ID"));
                titles.add(item.getString("Title"));
            }
        }
        if (ids.isEmpty()) {
            throw new StubServer.ApiError(-100, "请选择呼叫项目");
        }
        JSONObject c = new JSONObject(true);
        int max = 0;
        for (Object o : m.table("callings")) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        c.put("id", max + 1);
        c.put("room_id", room.getIntValue("room_id"));
        c.put("seat_no", call.str("SeatCode"));
        c.put("service_ids", ids);
        c.put("content", String.join("、", titles));
        c.put("time", now());
        c.put("calling", true);
        m.table("callings").add(c);
        m.addMessage(12, "呼叫服务", room.getString("room_no") + " 呼叫服务：" + c.getString("content") + "。", c.getString("time"));
        return null;
    }

    // ---- system notices (announcements) ----

    /** ReportListInfo: a page of notices, newest first (IsNew: published in the last 7 days), and their page's URL. */
    static Object notices(ShopModel m, StubServer.Call call) {
        List<JSONObject> rows = newestFirst(m.rows("system_notices", "id", null));
        JSONArray page = new JSONArray();
        int size = call.integer("isize", 20);
        for (int i = (Math.max(call.integer("ipage", 1), 1) - 1) * size; i < rows.size() && page.size() < size; i++) {
            JSONObject n = rows.get(i);
            JSONObject r = new JSONObject(true);
            r.put("Id", n.getIntValue("id"));
            r.put("Title", n.getString("title"));
            r.put("Content", n.getString("content"));
            r.put("IsNew", ago(n.getString("time")).matches("刚刚|.*(分钟|小时)前|[1-7]天前"));
            r.put("PublishTime", n.getString("time"));
            page.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("url", "https://shop.example/h5/notice.aspx");
        d.put("result", page);
        return d;
    }

    static Object noticePage(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject n = m.row("system_notices", "id", call.integer("id", 0));
        if (n == null) {
            throw new StubServer.ApiError(-100, "公告不存在");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>公告</title></head><body><h2>"
                + HomeApi.escape(n.getString("title")) + "</h2><p>" + HomeApi.escape(n.getString("time")) + "</p><p>"
                + HomeApi.escape(n.getString("content")) + "</p></body></html>";
    }
}
