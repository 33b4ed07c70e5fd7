// Stands in for the backend's hand-card, reception-order and ordering calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
    }

    /** The rows of one page (page_num from 1, page_size) of a list. */
    static JSONArray page(List<?> rows, StubServer.Call call) {
        int size = Math.max(1, call.integer("page_size", 20));
        int from = Math.max(0, call.integer("page_num", 1) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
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
        int size = Math.max(1, call.integer("page_size", 20));
        JSONObject d = new JSONObject(true);
        d.put("result_list", page(cards, call));
        d.put("totle_num", cards.size());
        d.put("totle_page", (cards.size() + size - 1) / size);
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
            card.put("room_no", call.str("RoomCode"));
            card.put("customer_type_id", call.integer("CustomerTypeID", 0));
            card.put("saleman", call.str("SaleName"));
        }
        JSONObject d = new JSONObject(true);
        d.put("CardCode", codes);
        return d;
    }
}
