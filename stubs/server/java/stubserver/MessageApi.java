// Stands in for the backend's message, service-call, push-token and announcement calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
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
}
