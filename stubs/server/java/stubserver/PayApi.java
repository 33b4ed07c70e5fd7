// Stands in for the backend's checkout, payment and refund calls.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bills, pay orders, pay types, member-card and cash payment, settlement and refunds. A bill is
 * an "orders" row (one per hand card) with its "order_items"; checkout gathers chosen unpaid items
 * of one or more cards into a "pay_orders" row, which a payment settles (items paid, member
 * balance down, deposits used) and a refund reverses. Online (scan) payments are recorded in
 * "online_pays" and stay unpaid: there is no payment network here. Pay types carry the app's own
 * ids in pay_code (5 cash, -1 member card, 1/2 scan, -2 a credit company's row).
 */
final class PayApi {
    static final int CODE_FAIL = -100;
    static final int NO_SUCH_CARD = 50018;
    static final int FROZEN = 50019;
    static final int NOTHING_TO_MERGE = 18038401;
    static final int MEMBER_CODE = -1;
    static final int CREDIT_CODE = -2;

    private PayApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        // start checkout for a card or a group, split a merged bill
        s.method("API.Pay.PayOrderListGet", true, call -> payOrderList(m, call));
        s.method("API.Pay.OnlinePayOrderTempsGet", true, call -> payOrderGet(m, call));
        s.path("api/pay/message_list.aspx", true, call -> messageList(m, call));
        s.path("api/pay/consumption_pay_info.aspx", true, call -> consumptionPayInfo(m, call));
        s.path("api/hos_app/v1/order/separate_consumption", true, call -> separate(m, call));
        s.path("api/hos_app/v1/order/merge_consumption", true, call -> merge(m, call));
        // select items, create the pay order
        s.path("api2.1/order/customer_consumption_info.aspx", true, call -> consumptionInfo(m, call));
        s.path("api2.1/order/payinfolist.aspx", true, call -> payInfoList(m));
        s.path("api2.1/order/depositlist.aspx", true, call -> depositList(m, call));
        s.path("api2.1/order/balancelist.aspx", true, call -> balanceList(m, call));
        s.method("API.Pay.OnlinePayOrderTempsAdd", true, call -> payOrderAdd(m, call));
        s.path("api2.1/order/servicefeelist.aspx", true, call -> serviceFeeList(m, call));
        s.method("API.Pay.SetFee", true, call -> setFee(m, call));
        // pay a bill
        s.method("API.Pay.GetPayTypeForPay", true, call -> payTypesForPay(m));
        s.method("API.Pay.GetOrderMoney", true, call -> orderMoney(m, call));
        s.method("API.Pay.PayOrderMoney", true, call -> payOrderMoney(m, call));
        s.path("api2.1/order/modifyreasonlist.aspx", true, call -> modifyReasons(m));
        s.method("API.basedatas.ActivityInfoByCategoryGet", true, call -> promotions(m, call));
        s.path("api/Order/GetCreditCompany", true, call -> m.table("credit_companies"));
        s.method("API.basedatas.UcardAuthMethodsGet", true, call -> result(m.table("ucard_auth_methods")));
        s.method("API.basedatas.DefaultUcardAuthMethodGet", true, call -> defaultAuth(m));
        s.method("API.basedatas.UcardAuthMethodPowerCheck", true, call -> authCheck(m, call));
        s.method("API.Pay.SendPaymentAuthCode", true, call -> sendAuthCode(m, call));
        s.method("API.Pay.MatchUCardCount", true, call -> matchCount(m, call));
        s.method("API.basedatas.SystemSingerParasGet", true, call -> setting(m, call));
        s.method("API.Pay.OnlinePayTypeCheck", true, call -> onlineCheck(m));
        s.method("API.Pay.OnlinePayPayOrderListGet", true, call -> onlinePayList(m, call));
        s.method("API.Pay.OnLinePayTypeOrderAdd", true, call -> onlinePayAdd(m, call));
        s.method("API.Pay.OrderStateGet", true, call -> onlinePayState(m, call));
        s.method("API.Pay.ServiceStateChange", true, call -> serviceState(m, call));
        s.method("API.Pay.LSPayOrderRefund", true, call -> onlineRefund(m, call));
        s.path("api2.1/order/overorder.aspx", true, call -> overOrder(m, call));
        s.path("api/Order/GetAppPayResult", true, call -> payResult(m, call));
        // refund a settled order
        s.path("api/Refund/GetRefundInfo", true, call -> refundInfo(m, call));
        s.path("api/Order/GetPayType", true, call -> refundPayTypes(m));
        s.method("API.OrderManager.OrderCancel", true, call -> refund(m, call));
        s.method("API.shopManager.RefundSuccessInfoGet", true, call -> refundResult(m, call));
        // unpaid bills and a card's consumption
        s.path("api/hos_app/v1/customer/customer_consumption_list", true, call -> unpaidBills(m, call));
        s.path("api1.9.4/order/customer_consumption_info.aspx", true, call -> cardConsumption(m, call));
        // cash, member card, pay method and QR pay
        s.path("api/pay/select_pay.aspx", true, call -> selectPay(m));
        s.path("api2.0.2/card/card_list.aspx", true, call -> cardList(m, call));
        s.path("api/pay/offline_pay.aspx", true, call -> offlinePay(m, call));
        s.path("api/pay/ucard_pay.aspx", true, call -> ucardPay(m, call));
        s.path("api/hos_app/v1/order/wx_pre_pay", true, call -> prePay(m, call, 1));
        s.path("api/hos_app/v1/order/alipay_pay", true, call -> prePay(m, call, 2));
        s.path("api/UCard/AppSearchUCard", true, call -> searchCard(m, call));
        s.path("api2.1/pay/getordermoneybyvip.aspx", true, call -> vipMoney(m, call));
        s.path("api2.1/pay/orderpaybyvip.aspx", true, call -> vipPay(m, call));
        s.path("api2.1/pay/orderpay.aspx", true, call -> orderPay(m, call));
    }

    // ---- model helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The card's open (not settled) bill, or null. */
    static JSONObject openOrder(ShopModel m, String card) {
        for (JSONObject o : m.rows("orders", "card_no", card)) {
            if (!"settled".equals(o.getString("state"))) {
                return o;
            }
        }
        return null;
    }

    /** The card and the cards merged with it (same merge_group), open bills only. */
    static List<JSONObject> groupOrders(ShopModel m, JSONObject order) {
        List<JSONObject> list = new ArrayList<>();
        String group = order.getString("merge_group");
        for (Object o : m.table("orders")) {
            JSONObject r = (JSONObject) o;
            if (r == order || group != null && group.equals(r.getString("merge_group")) && !"settled".equals(r.getString("state"))) {
                list.add(r);
            }
        }
        return list;
    }

    static List<JSONObject> unpaidItems(ShopModel m, JSONObject order) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject i : m.rows("order_items", "order_id", order.getIntValue("id"))) {
            if (!i.getBooleanValue("paid") && !"cancelled".equals(i.getString("state"))) {
                list.add(i);
            }
        }
        return list;
    }

    /** What an item costs: nothing when given, else price times count (with added clocks) plus its tips. */
    static double amount(ShopModel m, JSONObject item) {
        double tips = tips(m, item);
        return item.getBooleanValue("given") ? tips
                : item.getDoubleValue("price") * (item.getIntValue("count") + item.getIntValue("add_count")) + tips;
    }

    static double tips(ShopModel m, JSONObject item) {
        double tips = 0;
        for (JSONObject f : m.rows("service_fees", "item_id", item.getIntValue("item_id"))) {
            tips += f.getDoubleValue("fee");
        }
        return tips;
    }

    static String title(ShopModel m, JSONObject item) {
        JSONObject p = m.row("projects", "project_id", item.getIntValue("project_id"));
        return p == null ? String.valueOf(item.get("title")) : p.getString("name");
    }

    static int cardId(ShopModel m, String card) {
        JSONObject c = m.row("lock_cards", "card_no", card);
        return c == null ? 0 : c.getIntValue("card_id");
    }

    static String cardNo(ShopModel m, int cardId) {
        JSONObject c = m.row("lock_cards", "card_id", cardId);
        return c == null ? "" : c.getString("card_no");
    }

    static JSONObject payOrder(ShopModel m, int id) throws StubServer.ApiError {
        JSONObject p = m.row("pay_orders", "id", id);
        if (p == null) {
            throw new StubServer.ApiError(CODE_FAIL, "买单不存在");
        }
        return p;
    }

    static List<JSONObject> payOrderItems(ShopModel m, JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : p.getJSONArray("items")) {
            JSONObject i = m.row("order_items", "item_id", id);
            if (i != null) {
                list.add(i);
            }
        }
        return list;
    }

    static JSONObject member(ShopModel m, int id) {
        return m.row("members", "member_id", id);
    }

    static int nextId(ShopModel m, String table, String key) {
        int id = 0;
        for (Object o : m.table(table)) {
            id = Math.max(id, ((JSONObject) o).getIntValue(key));
        }
        return id + 1;
    }

    static JSONObject result(Object r) {
        JSONObject d = new JSONObject(true);
        d.put("Result", r);
        return d;
    }

    static String setting(ShopModel m, String name) {
        JSONObject r = m.row("pay_settings", "name", name);
        return r == null ? "" : r.getString("value");
    }

    // ---- start checkout, split a merged bill ----

    /** Unpaid pay orders (TipsList), all or those of one card. */
    static Object payOrderList(ShopModel m, StubServer.Call call) {
        String card = call.str("cardno");
        JSONArray tips = new JSONArray();
        for (JSONObject p : m.rows("pay_orders", "state", "unpaid")) {
            if (!card.isEmpty() && !p.getJSONArray("cards").contains(card)) {
                continue;
            }
            tips.add(tip(p));
        }
        JSONObject d = new JSONObject(true);
        d.put("TipsList", tips);
        return d;
    }

    static JSONObject tip(JSONObject p) {
        JSONObject t = new JSONObject(true);
        t.put("UcardID", p.getIntValue("member_id"));
        t.put("Value", String.valueOf(p.getIntValue("id")));
        t.put("Name", String.join("、", p.getJSONArray("cards").toJavaList(String.class)) + " 待付买单 ¥"
                + String.format("%.2f", p.getDoubleValue("sale_price")));
        t.put("OrderType", 5);
        t.put("Addtime", p.getString("add_time"));
        return t;
    }

    /** A pay order with its items and cards (UnpayCacheList). */
    static Object payOrderGet(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject p = payOrder(m, call.integer("OrderID", 0));
        if (!"unpaid".equals(p.getString("state"))) {
            throw new StubServer.ApiError(CODE_FAIL, "该买单已支付");
        }
        JSONObject info = new JSONObject(true);
        info.put("ID", p.getIntValue("id"));
        info.put("ShopID", m.shop().getIntValue("shop_id"));
        info.put("OrderPayType", 5);
        info.put("ObjectID", cardId(m, p.getString("object_card")));
        info.put("PayCachehInfo", p.getString("cache_key"));
        info.put("SalePrice", p.getDoubleValue("sale_price"));
        info.put("RealPrice", p.getDoubleValue("sale_price"));
        info.put("SurplusPrice", p.getDoubleValue("sale_price"));
        info.put("State", 0);
        info.put("AddTime", p.getString("add_time"));
        JSONArray items = new JSONArray();
        for (JSONObject i : payOrderItems(m, p)) {
            JSONObject it = new JSONObject(true);
            it.put("ID", i.getIntValue("item_id"));
            it.put("ItemID", i.getIntValue("item_id"));
            it.put("OrderCardID", cardId(m, i.getString("card_no")));
            it.put("ServiceTitle", title(m, i));
            it.put("Num", i.getIntValue("count"));
            it.put("SalePrice", amount(m, i));
            it.put("OnLinePayTempID", p.getIntValue("id"));
            items.add(it);
        }
        JSONArray cards = new JSONArray();
        for (Object c : p.getJSONArray("cards")) {
            double owed = 0;
            for (JSONObject i : payOrderItems(m, p)) {
                if (c.equals(i.getString("card_no"))) {
                    owed += amount(m, i);
                }
            }
            JSONObject lc = new JSONObject(true);
            lc.put("OrderCardID", cardId(m, (String) c));
            lc.put("CardCode", c);
            lc.put("YingShou", owed);
            cards.add(lc);
        }
        JSONObject r = new JSONObject(true);
        r.put("OrderInfo", info);
        r.put("Itemlist", items);
        r.put("LcardList", cards);
        JSONObject d = new JSONObject(true);
        d.put("OrderResult", r);
        return d;
    }

    /**
     * Messages left on the card (and its merged cards) before checkout, paystate 1 once nothing is
     * owed (CustomMessageListInfo); for the merge screen also whether the bill is merged, and the
     * card's own bill followed by the open bills of the cards that came with it (BillMergeInfoBean).
     */
    static Object messageList(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = cardOrder(m, call.str("hand_card_no"));
        List<JSONObject> orders = call.integer("ispeer", 0) == 1 ? groupOrders(m, order) : java.util.Collections.singletonList(order);
        JSONArray list = new JSONArray();
        JSONArray flat = new JSONArray();
        boolean owing = false;
        for (JSONObject o : orders) {
            owing |= !unpaidItems(m, o).isEmpty();
            JSONObject c = new JSONObject(true);
            c.put("hand_card_no", o.getString("card_no"));
            JSONArray msgs = new JSONArray();
            for (JSONObject x : m.rows("order_messages", "card_no", o.getString("card_no"))) {
                JSONObject e = new JSONObject(true);
                e.put("content", x.getString("content"));
                e.put("addtime", x.getString("time"));
                msgs.add(e);
                e = new JSONObject(true);
                e.put("hand_card_no", o.getString("card_no"));
                e.put("message_content", x.getString("content"));
                e.put("message_time", x.getString("time"));
                flat.add(e);
            }
            c.put("message_list", msgs);
            list.add(c);
        }
        JSONArray peers = new JSONArray();
        String peer = order.getString("peer");
        List<JSONObject> bound = new ArrayList<>(java.util.Collections.singletonList(order));
        bound.addAll(peer == null ? new ArrayList<JSONObject>() : m.rows("orders", "peer", peer));
        for (JSONObject o : bound) {
            if (o == order && peers.isEmpty() || !"settled".equals(o.getString("state")) && !groupOrders(m, order).contains(o)) {
                JSONObject b = new JSONObject(true);
                b.put("bill_id", o.getIntValue("id"));
                b.put("hand_card_no", o.getString("card_no"));
                b.put("bill_binding_no", "XF" + String.format("%06d", o.getIntValue("id")));
                b.put("send_date", o.getString("open_time") == null ? now() : o.getString("open_time"));
                peers.add(b);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("paystate", owing ? 0 : 1);
        d.put("result_list", list);
        d.put("is_merge", order.containsKey("merge_group") ? 1 : 0);
        d.put("message_list", flat);
        d.put("bill_binding_no_list", peers);
        return d;
    }

    /** Merges the chosen cards' bills into the main card's bill; 18038401 when one of them owes nothing. */
    static Object merge(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject req = JSON.parseObject(call.str("1111"));
        JSONObject main = cardOrder(m, req.getString("main_hand_card_no"));
        String group = main.containsKey("merge_group") ? main.getString("merge_group") : main.getString("card_no");
        List<JSONObject> chosen = new ArrayList<>();
        for (Object o : req.getJSONArray("hand_card_list")) {
            JSONObject other = openOrder(m, ((JSONObject) o).getString("hand_card_no"));
            if (other == null || unpaidItems(m, other).isEmpty()) {
                throw new StubServer.ApiError(NOTHING_TO_MERGE, "选中的锁牌没有产生消费");
            }
            chosen.add(other);
        }
        main.put("merge_group", group);
        for (JSONObject other : chosen) {
            for (JSONObject o : groupOrders(m, other)) {
                o.put("merge_group", group);
            }
        }
        return null;
    }

    /** The card's open bill; 50018 when the card has none, 50019 when the bill is frozen. */
    static JSONObject cardOrder(ShopModel m, String card) throws StubServer.ApiError {
        JSONObject order = openOrder(m, card);
        if (order == null) {
            throw new StubServer.ApiError(NO_SUCH_CARD, "该锁牌号不存在");
        }
        if (order.getBooleanValue("frozen")) {
            throw new StubServer.ApiError(FROZEN, "账单已冻结");
        }
        return order;
    }

    /** The bill's consumption list (ConsumeInventoryBean), of the card or its whole group. */
    static Object consumptionPayInfo(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = cardOrder(m, call.str("hand_card_no"));
        List<JSONObject> orders = call.integer("ispeer", 0) == 1 ? groupOrders(m, order) : java.util.Collections.singletonList(order);
        JSONArray lines = new JSONArray();
        double total = 0;
        double deposit = 0;
        for (JSONObject o : orders) {
            for (JSONObject i : m.rows("order_items", "order_id", o.getIntValue("id"))) {
                JSONObject l = new JSONObject(true);
                l.put("commodity_name", title(m, i));
                l.put("commodity_price", i.getDoubleValue("price"));
                l.put("number", i.getIntValue("count"));
                l.put("money", amount(m, i));
                l.put("subtotal", amount(m, i));
                l.put("is_handsel", 0);
                l.put("item_fee", tips(m, i));
                l.put("technician_no", i.getString("tech_no"));
                l.put("create_time", i.getString("time"));
                l.put("hand_card_no", i.getString("card_no"));
                lines.add(l);
                if (!i.getBooleanValue("paid")) {
                    total += amount(m, i);
                }
            }
            for (JSONObject dep : m.rows("deposits", "card_no", o.getString("card_no"))) {
                if ("held".equals(dep.getString("state"))) {
                    deposit += dep.getDoubleValue("price");
                }
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("consumption_no", "XF" + String.format("%06d", order.getIntValue("id")));
        d.put("hand_card_no", order.getString("card_no"));
        d.put("business_date", now().substring(0, 10));
        d.put("consumption_date", now());
        d.put("consumption_project_count", lines.size());
        d.put("consumption_total_money", money(total));
        d.put("discount_money", 0);
        d.put("deposit_money", money(deposit));
        d.put("settle_money", money(total));
        d.put("settle_status", total > 0 ? 0 : 1);
        d.put("consumption_list", lines);
        return d;
    }

    /** Splits the card's merged bill back into one bill per card. */
    static Object separate(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = cardOrder(m, call.str("hand_card_no"));
        if (!order.containsKey("merge_group")) {
            throw new StubServer.ApiError(CODE_FAIL, "该账单没有合并");
        }
        for (JSONObject o : groupOrders(m, order)) {
            o.remove("merge_group");
        }
        return null;
    }

    // ---- select items, create the pay order ----

    /** The unpaid items of the card's bill and its merged bills, per card (CollectMoneyDetailInfo). */
    static Object consumptionInfo(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String card = call.str("hand_card_no");
        JSONObject order = openOrder(m, card);
        if (order == null) {
            throw new StubServer.ApiError(CODE_FAIL, "没有此锁牌的消费记录");
        }
        JSONArray groups = new JSONArray();
        for (JSONObject o : groupOrders(m, order)) {
            JSONArray lines = new JSONArray();
            for (JSONObject i : unpaidItems(m, o)) {
                lines.add(consumptionLine(m, i, 1, String.valueOf(i.getIntValue("item_id")), title(m, i), amount(m, i)));
                if (i.getBooleanValue("tip") && m.rows("service_fees", "item_id", i.getIntValue("item_id")).isEmpty()) {
                    lines.add(consumptionLine(m, i, 3, "0", "小费(" + title(m, i) + ")", 0));
                }
            }
            double deposit = 0;
            for (JSONObject dep : m.rows("deposits", "card_no", o.getString("card_no"))) {
                if ("held".equals(dep.getString("state"))) {
                    deposit += dep.getDoubleValue("price");
                }
            }
            JSONObject g = new JSONObject(true);
            g.put("lcardcode", o.getString("card_no"));
            g.put("lcardid", cardId(m, o.getString("card_no")));
            g.put("deposit", deposit);
            g.put("balance", 0);
            g.put("orderlist", lines);
            groups.add(g);
        }
        JSONArray tips = new JSONArray();
        for (JSONObject p : m.rows("pay_orders", "state", "unpaid")) {
            if (p.getJSONArray("cards").contains(card)) {
                tips.add(tip(p));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("derate", 1);
        d.put("settle", 1);
        d.put("orderservicelist", groups);
        d.put("tipslist", tips);
        return d;
    }

    /** One line of CollectMoneyDetailInfo: a service (ordertype 1) or its unset tip (3, id "0"). */
    static JSONObject consumptionLine(ShopModel m, JSONObject i, int type, String id, String title, double price) {
        String state = i.getString("state");
        JSONObject l = new JSONObject(true);
        l.put("ordertype", type);
        l.put("id", id);
        l.put("orderserviceid", String.valueOf(i.getIntValue("item_id")));
        l.put("serviceid", i.getIntValue("item_id"));
        l.put("servicetitle", title);
        l.put("consumptionlcard", i.getString("card_no"));
        l.put("addtime", i.getString("time"));
        l.put("tech", i.getString("tech_no"));
        l.put("buynum", type == 1 ? i.getIntValue("count") : 1);
        l.put("saleprice", price);
        l.put("payitemtype", type);
        l.put("servicestate", "waiting".equals(state) ? 1 : "serving".equals(state) ? 2 : 4);
        l.put("servicestatename", "waiting".equals(state) ? "待上钟" : "serving".equals(state) ? "服务中" : "已完成");
        l.put("remark", "");
        return l;
    }

    /** The tip amounts a customer can give for each service waiting for its tip (BatchFeeParentListItemInfo). */
    static Object serviceFeeList(ShopModel m, StubServer.Call call) {
        JSONArray out = new JSONArray();
        // BatchFeeActivity sends the list under "1111", the card screens' tip tasks under "11111".
        String body = call.params.containsKey("1111") ? call.str("1111") : call.str("11111");
        for (Object o : JSON.parseObject(body).getJSONArray("servicefee_list")) {
            JSONObject sv = (JSONObject) o;
            JSONObject card = null;
            for (Object c : out) {
                if (sv.getString("lcardcode").equals(((JSONObject) c).getString("lcardcode"))) {
                    card = (JSONObject) c;
                }
            }
            if (card == null) {
                card = new JSONObject(true);
                card.put("lcardcode", sv.getString("lcardcode"));
                card.put("servicelist", new JSONArray());
                out.add(card);
            }
            JSONArray fees = new JSONArray();
            for (String f : setting(m, "TipOptions").split(",")) {
                JSONObject fee = new JSONObject(true);
                fee.put("price", Double.parseDouble(f));
                fees.add(fee);
            }
            sv.put("feelist", fees);
            card.getJSONArray("servicelist").add(sv);
        }
        return out;
    }

    /** Sets the chosen tips on their services; the pay order's amount grows by them. */
    static Object setFee(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject p = payOrder(m, call.integer("OrderID", 0));
        for (Object o : JSON.parseArray(call.str("feeargs"))) {
            JSONObject arg = (JSONObject) o;
            JSONObject item = m.row("order_items", "item_id", arg.getString("id"));
            if (item == null || item.getBooleanValue("paid")) {
                throw new StubServer.ApiError(CODE_FAIL, "项目已支付或不存在");
            }
            JSONObject fee = new JSONObject(true);
            fee.put("item_id", item.getIntValue("item_id"));
            fee.put("card_no", item.getString("card_no"));
            fee.put("tech_no", item.getString("tech_no"));
            fee.put("fee", arg.getDoubleValue("fee"));
            m.table("service_fees").add(fee);
            if (!p.getJSONArray("items").contains(item.getIntValue("item_id"))) {
                p.getJSONArray("items").add(item.getIntValue("item_id"));
            }
        }
        double total = 0;
        for (JSONObject i : payOrderItems(m, p)) {
            total += amount(m, i);
        }
        p.put("sale_price", money(total));
        return null;
    }

    static Object payInfoList(ShopModel m) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("pay_types")) {
            JSONObject t = (JSONObject) o;
            JSONObject r = new JSONObject(true);
            r.put("paytypeid", t.getIntValue("pay_code"));
            r.put("paytypetitle", t.getString("name"));
            list.add(r);
        }
        return list;
    }

    /** Deposits held on the card (DepositListInfo). */
    static Object depositList(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject dep : m.rows("deposits", "card_no", call.str("hand_card_no"))) {
            if ("held".equals(dep.getString("state"))) {
                JSONObject r = new JSONObject(true);
                r.put("paytypeid", String.valueOf(dep.getIntValue("id") + 100));
                r.put("paytypetitle", dep.getString("title") + "押金");
                r.put("price", dep.getDoubleValue("price"));
                r.put("rate", dep.getDoubleValue("rate"));
                r.put("symbol", dep.getString("symbol"));
                list.add(r);
            }
        }
        return list;
    }

    /** What has been paid on the card's bills so far, per pay type (CastListInfo). */
    static Object balanceList(ShopModel m, StubServer.Call call) {
        String card = call.str("hand_card_no");
        JSONArray list = new JSONArray();
        for (Object o : m.table("pay_orders")) {
            JSONObject p = (JSONObject) o;
            if (!"paid".equals(p.getString("state")) || !p.getJSONArray("cards").contains(card)) {
                continue;
            }
            for (Object x : p.getJSONArray("pays")) {
                JSONObject pay = (JSONObject) x;
                JSONObject r = new JSONObject(true);
                r.put("paytypeid", String.valueOf(pay.getIntValue("pay_code")));
                r.put("paytypetitle", pay.getString("title"));
                r.put("price", pay.getDoubleValue("money"));
                r.put("rate", 1);
                r.put("symbol", "¥");
                list.add(r);
            }
        }
        return list;
    }

    /** Gathers the chosen items into a new unpaid pay order (replacing unpaid ones that held them). */
    static Object payOrderAdd(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject req = JSON.parseObject(call.str("PayServices"));
        JSONArray items = new JSONArray();
        JSONArray cards = new JSONArray();
        double total = 0;
        for (Object o : req.getJSONArray("PayServices")) {
            JSONObject c = (JSONObject) o;
            for (Object x : c.getJSONArray("Items")) {
                String id = ((JSONObject) x).getString("ID");
                JSONObject item = m.row("order_items", "item_id", id);
                if ("0".equals(id)) {
                    continue; // a tip not set yet: SetFee adds it
                }
                if (item == null || item.getBooleanValue("paid")) {
                    throw new StubServer.ApiError(CODE_FAIL, "项目已支付或不存在");
                }
                items.add(item.getIntValue("item_id"));
                total += amount(m, item);
                if (!cards.contains(item.getString("card_no"))) {
                    cards.add(item.getString("card_no"));
                }
            }
        }
        if (items.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "请选择需要买单的项目");
        }
        for (JSONObject old : m.rows("pay_orders", "state", "unpaid")) {
            for (Object id : old.getJSONArray("items")) {
                if (items.contains(id)) {
                    old.put("state", "cancelled");
                }
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("id", nextId(m, "pay_orders", "id"));
        p.put("cards", cards);
        String object = cardNo(m, req.getIntValue("PayOrderLcardId"));
        p.put("object_card", object.isEmpty() ? cards.getString(0) : object);
        p.put("items", items);
        p.put("sale_price", money(total));
        p.put("state", "unpaid");
        p.put("cache_key", "PAY" + p.getIntValue("id") + "-" + System.currentTimeMillis());
        p.put("add_time", now());
        p.put("pays", new JSONArray());
        m.table("pay_orders").add(p);
        JSONObject d = new JSONObject(true);
        d.put("OrderID", p.getIntValue("id"));
        d.put("CacheKey", p.getString("cache_key"));
        return d;
    }

    // ---- pay a bill ----

    /** The pay types of the pay screen, the member card first (its row takes the card's amount). */
    static Object payTypesForPay(ShopModel m) {
        JSONArray list = new JSONArray();
        List<Object> types = new ArrayList<>(m.table("pay_types"));
        types.sort((a, b) -> Boolean.compare(!"member".equals(((JSONObject) a).getString("kind")), !"member".equals(((JSONObject) b).getString("kind"))));
        for (Object o : types) {
            JSONObject t = (JSONObject) o;
            JSONObject r = new JSONObject(true);
            r.put("PayTypeID", t.getIntValue("pay_code"));
            r.put("PayTypeTitle", t.getString("name") + ("online".equals(t.getString("kind")) ? "扫码支付" : "credit".equals(t.getString("kind")) ? "支付" : ""));
            r.put("Rate", 1);
            r.put("Symbol", "¥");
            r.put("PayUrl", "");
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("PayTypeInfos", list);
        return d;
    }

    /**
     * The amounts of a pay order for the given choices: member price (the card's discount),
     * a promotion's rate, count-card deductions; ShouldPay is what is left to pay.
     */
    static JSONObject orderMoneyOf(ShopModel m, JSONObject para) throws StubServer.ApiError {
        JSONObject p = payOrder(m, para.getIntValue("OrderID"));
        if (!"unpaid".equals(p.getString("state"))) {
            throw new StubServer.ApiError(CODE_FAIL, "该买单已支付");
        }
        JSONObject mem = member(m, para.getIntValue("UcardID"));
        double rate = 1;
        if (mem != null && para.getBooleanValue("IsUCardPrice")) {
            rate = mem.getDoubleValue("discount");
        }
        JSONObject promo = m.row("promotions", "ID", para.getIntValue("ActivityInfoID"));
        if (promo != null) {
            rate = Math.min(rate, promo.getDoubleValue("rate"));
        }
        JSONArray deducted = para.getJSONArray("UCardTimesInfo");
        double total = 0;
        double count = 0;
        JSONArray services = new JSONArray();
        for (JSONObject i : payOrderItems(m, p)) {
            double sale = amount(m, i);
            total += sale;
            boolean byCount = false;
            for (Object x : deducted == null ? new JSONArray() : deducted) {
                byCount |= ((JSONObject) x).getIntValue("ServiceID") == i.getIntValue("item_id");
            }
            if (byCount) {
                count += sale;
            }
            JSONObject sv = new JSONObject(true);
            sv.put("ID", i.getIntValue("item_id"));
            sv.put("ServiceID", i.getIntValue("item_id"));
            sv.put("ServiceTitle", title(m, i));
            sv.put("BuyNum", i.getIntValue("count"));
            sv.put("SalePrice", sale);
            sv.put("RealPrice", byCount ? 0 : money(sale * rate));
            sv.put("LCardCode", i.getString("card_no"));
            sv.put("OrderCardID", cardId(m, i.getString("card_no")));
            sv.put("IsCanUcardPay", true);
            services.add(sv);
        }
        double real = money((total - count) * rate);
        JSONObject dto = new JSONObject(true);
        dto.put("RealPayTotal", money(total));
        dto.put("DiscountPrice", money(total - count - real));
        dto.put("UCardCountDisPrice", money(count));
        dto.put("ShouldPay", real);
        dto.put("ShowShouldPay", real);
        dto.put("Fee", 0);
        dto.put("MaxUcardPayMoney", real);
        dto.put("MaxModifyMoney", real);
        dto.put("NeedPassword", mem != null && mem.getBooleanValue("is_pwd"));
        dto.put("PayServicelist", services);
        return dto;
    }

    static Object orderMoney(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject d = new JSONObject(true);
        d.put("GetOrderMoneyDTO", orderMoneyOf(m, JSON.parseObject(call.str("GetOrderMoneyPara"))));
        return d;
    }

    /**
     * Pays the whole pay order: each pay type's money (times its rate), the chosen deposits, the
     * member card (its balance goes down, or its counts for deducted items), a credit company's
     * account, the reduction and the wiped change must cover ShouldPay.
     */
    /** The shop's own credit pay type (the pay screen's 挂账支付 tile), paid on the chosen company's account. */
    static boolean isCredit(ShopModel m, int payCode) {
        JSONObject t = m.row("pay_types", "pay_code", payCode);
        return t != null && "credit".equals(t.getString("kind"));
    }

    static Object payOrderMoney(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject req = JSON.parseObject(call.str("PayJson"));
        JSONObject dto = orderMoneyOf(m, req);
        JSONObject p = payOrder(m, req.getIntValue("OrderID"));
        JSONObject mem = member(m, req.getIntValue("UcardID"));
        double paid = req.getDoubleValue("ModifyMoney") + req.getDoubleValue("ZeroPayMoney");
        double byCard = 0;
        JSONArray pays = new JSONArray();
        List<JSONObject> deposits = new ArrayList<>();
        for (Object o : req.getJSONArray("AllPayType")) {
            JSONObject t = (JSONObject) o;
            double money = t.getDoubleValue("PayMoney");
            JSONObject pay = new JSONObject(true);
            if (t.getIntValue("PayClass") == 2) {
                JSONObject dep = m.row("deposits", "id", t.getIntValue("PayTypeID") - 100);
                if (dep == null || !"held".equals(dep.getString("state"))) {
                    throw new StubServer.ApiError(CODE_FAIL, "押金已使用");
                }
                deposits.add(dep);
                money = dep.getDoubleValue("price") * dep.getDoubleValue("rate");
                pay.put("deposit_id", dep.getIntValue("id"));
                pay.put("title", dep.getString("title") + "押金");
            } else {
                pay.put("title", t.getString("PayTypeTitle"));
            }
            if (t.getIntValue("PayTypeID") == MEMBER_CODE) {
                byCard += money;
                pay.put("member_id", mem == null ? 0 : mem.getIntValue("member_id"));
            }
            if (t.getIntValue("PayTypeID") == CREDIT_CODE || isCredit(m, t.getIntValue("PayTypeID"))) {
                pay.put("credit_id", req.getIntValue("CreditAcountID"));
            }
            pay.put("pay_code", t.getIntValue("PayTypeID"));
            pay.put("money", money(money));
            paid += money;
            pays.add(pay);
        }
        if (money(paid) < dto.getDoubleValue("ShouldPay")) {
            throw new StubServer.ApiError(CODE_FAIL, "支付金额不足，还需支付" + String.format("%.2f", dto.getDoubleValue("ShouldPay") - paid) + "元");
        }
        if (byCard > 0) {
            if (mem == null) {
                throw new StubServer.ApiError(CODE_FAIL, "请选择会员卡");
            }
            if (mem.getBooleanValue("is_pwd") && !String.valueOf(mem.get("password")).equals(req.getString("PassWord"))
                    && req.getIntValue("AuthID") != 3) {
                throw new StubServer.ApiError(CODE_FAIL, "会员卡密码错误");
            }
            if (mem.getDoubleValue("balance") < byCard) {
                throw new StubServer.ApiError(CODE_FAIL, "会员卡余额不足，当前余额" + String.format("%.2f", mem.getDoubleValue("balance")) + "元");
            }
        }
        JSONArray times = req.getJSONArray("UCardTimesInfo");
        int usedTimes = 0;
        for (Object x : times == null ? new JSONArray() : times) {
            usedTimes += ((JSONObject) x).getIntValue("DeductionTimes");
        }
        if (usedTimes > 0 && (mem == null || mem.getIntValue("count") < usedTimes)) {
            throw new StubServer.ApiError(CODE_FAIL, "会员卡次数不足");
        }
        JSONObject credit = m.row("credit_companies", "ID", req.getIntValue("CreditAcountID"));
        for (Object x : pays) {
            JSONObject pay = (JSONObject) x;
            if (credit != null && pay.containsKey("credit_id")) {
                credit.put("PayPrice", money(credit.getDoubleValue("PayPrice") + pay.getDoubleValue("money")));
            }
        }
        if (mem != null) {
            mem.put("balance", money(mem.getDoubleValue("balance") - byCard));
            mem.put("count", mem.getIntValue("count") - usedTimes);
            p.put("member_id", mem.getIntValue("member_id"));
            p.put("used_times", usedTimes);
        }
        for (JSONObject dep : deposits) {
            dep.put("state", "used");
        }
        for (JSONObject i : payOrderItems(m, p)) {
            i.put("paid", true);
            i.put("pay_order_id", p.getIntValue("id"));
        }
        p.put("state", "paid");
        p.put("pays", pays);
        p.put("paid_price", dto.getDoubleValue("ShouldPay"));
        p.put("modify_money", req.getDoubleValue("ModifyMoney"));
        JSONObject reason = m.row("modify_reasons", "reasonid", req.getIntValue("ModifyReasonID"));
        p.put("modify_reason", reason == null ? req.getString("ModifyReason") : reason.getString("reasonname"));
        p.put("pay_time", now());
        p.put("pay_number", "P" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", p.getIntValue("id")));
        JSONObject inner = new JSONObject(true);
        inner.put("PayDetialID", String.valueOf(p.getIntValue("id")));
        inner.put("PayNumber", p.getString("pay_number"));
        JSONObject res = new JSONObject(true);
        res.put("Code", 0);
        res.put("Msg", "支付成功");
        res.put("PayResult", inner);
        JSONObject d = new JSONObject(true);
        d.put("PayResult", res);
        return d;
    }

    static Object modifyReasons(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("reasonlist", m.table("modify_reasons"));
        return d;
    }

    static Object promotions(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject p : m.rows("promotions", "category", call.integer("Category", 0))) {
            JSONObject r = new JSONObject(true);
            r.put("ID", p.getIntValue("ID"));
            r.put("Name", p.getString("Name"));
            list.add(r);
        }
        return result(list);
    }

    static Object defaultAuth(ShopModel m) {
        return result(m.row("ucard_auth_methods", "AuthID", setting(m, "DefaultUcardAuth")));
    }

    /** Staff auth (1): a staff account's telephone and password; member auth (3): the SMS code sent to the card's phone. */
    static Object authCheck(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        if (call.integer("AuthID", 0) == 1) {
            JSONObject a = m.accountByTelephone(call.str("AuthAccount"));
            if (a == null || !a.getString("password").equals(call.str("AuthPwd"))) {
                throw new StubServer.ApiError(CODE_FAIL, "授权账号或密码错误");
            }
            return null;
        }
        JSONObject code = m.row("sms_codes", "telephone", call.str("AuthAccount"));
        if (code == null || !code.getString("code").equals(call.str("AuthPwd"))) {
            throw new StubServer.ApiError(CODE_FAIL, "验证码错误");
        }
        m.table("sms_codes").remove(code);
        return null;
    }

    static Object sendAuthCode(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String phone = call.str("mobile");
        if (m.row("members", "telephone", phone) == null) {
            throw new StubServer.ApiError(CODE_FAIL, "手机号不是会员手机号");
        }
        JSONObject old = m.row("sms_codes", "telephone", phone);
        if (old != null) {
            m.table("sms_codes").remove(old);
        }
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        JSONObject r = new JSONObject(true);
        r.put("telephone", phone);
        r.put("code", code);
        m.table("sms_codes").add(r);
        // The code is only printed to this server's standard output; no text message goes to the
        // member's phone, so whoever tests member auth must read it from the console.
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    /** A count card (次卡) covers one item per count left, item by item (NewMemberInfo). */
    static Object matchCount(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject mem = member(m, call.integer("UCardID", 0));
        if (mem == null) {
            throw new StubServer.ApiError(CODE_FAIL, "会员卡不存在");
        }
        JSONArray result = new JSONArray();
        int left = mem.getIntValue("card_type_id") == 2 ? mem.getIntValue("count") : 0;
        if (left > 0) {
            JSONArray infos = new JSONArray();
            for (Object o : JSON.parseArray(call.str("PayServiceList"))) {
                JSONObject sv = new JSONObject(new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER)); // bean keys come in either case
                sv.putAll((JSONObject) o);
                int n = Math.min(left, sv.getIntValue("BuyNum"));
                if (n <= 0) {
                    continue;
                }
                left -= n;
                JSONObject info = new JSONObject(true);
                info.put("DeductionTimes", n);
                info.put("ServiceTitle", sv.getString("ServiceTitle"));
                info.put("ServiceID", sv.getIntValue("ServiceID"));
                info.put("TimesServiceID", mem.getString("card_no"));
                info.put("TotalItemCount", sv.getIntValue("BuyNum"));
                infos.add(info);
            }
            JSONObject r = new JSONObject(true);
            r.put("RemainTimes", mem.getIntValue("count"));
            r.put("TimesServiceID", mem.getString("card_no"));
            r.put("TimesServiceTitle", "次卡 " + mem.getString("card_no"));
            r.put("ItemInfos", infos);
            result.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("ModifyUCardMoney", 1);
        d.put("result", result);
        return d;
    }

    static Object setting(ShopModel m, StubServer.Call call) {
        JSONObject d = new JSONObject(true);
        d.put("ParasValue", setting(m, call.str("ParasName")));
        return d;
    }

    static Object onlineCheck(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("IsOnLinePay", "1".equals(setting(m, "IsOnLinePay")));
        return d;
    }

    /** The online payments of a pay order that have arrived (none can: no payment network here). */
    static Object onlinePayList(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject o : m.rows("online_pays", "pay_order_id", call.integer("OrderID", 0))) {
            if ("paid".equals(o.getString("state"))) {
                list.add(onlinePay(o));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("OnlinePayPayOrderList", list);
        return d;
    }

    static JSONObject onlinePay(JSONObject o) {
        JSONObject r = new JSONObject(true);
        r.put("ID", o.getIntValue("id"));
        r.put("PayWay", o.getIntValue("pay_way"));
        r.put("PayMoneys", o.getDoubleValue("money"));
        r.put("PayState", "paid".equals(o.getString("state")) ? 2 : 1);
        r.put("OrderNo", "OL" + o.getIntValue("id"));
        r.put("AddTime", o.getString("add_time"));
        return r;
    }

    /** Records a scan payment for the pay order; it waits for a payment network that is not here. */
    static Object onlinePayAdd(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        payOrder(m, call.integer("OrderID", 0));
        if (!"1".equals(setting(m, "IsOnLinePay"))) {
            throw new StubServer.ApiError(CODE_FAIL, "当前门店未开通在线支付");
        }
        JSONObject o = new JSONObject(true);
        o.put("id", nextId(m, "online_pays", "id"));
        o.put("pay_order_id", call.integer("OrderID", 0));
        o.put("pay_way", call.str("UserFlag").startsWith("28") ? 2 : 1);
        o.put("money", Double.parseDouble(call.str("PayMoneys").isEmpty() ? "0" : call.str("PayMoneys")));
        o.put("user_flag", call.str("UserFlag"));
        o.put("state", "waiting");
        o.put("add_time", now());
        m.table("online_pays").add(o);
        JSONObject d = new JSONObject(true);
        d.put("OrderPayTypeID", o.getIntValue("id"));
        return d;
    }

    static JSONObject onlineRow(ShopModel m, int id) throws StubServer.ApiError {
        JSONObject o = m.row("online_pays", "id", id);
        if (o == null) {
            throw new StubServer.ApiError(CODE_FAIL, "在线支付单不存在");
        }
        return o;
    }

    static Object onlinePayState(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject o = onlineRow(m, call.integer("OnlinePayPayOrderID", 0));
        JSONObject d = new JSONObject(true);
        d.put("OrderID", o.getIntValue("pay_order_id"));
        d.put("OrderPayType", 5);
        d.put("PayWay", o.getIntValue("pay_way"));
        d.put("PayWayText", o.getIntValue("pay_way") == 2 ? "支付宝" : "微信");
        d.put("PayMoney", o.getDoubleValue("money"));
        d.put("PayState", "paid".equals(o.getString("state")) ? 2 : 1);
        d.put("PayStateText", "paid".equals(o.getString("state")) ? "已支付" : "refunded".equals(o.getString("state")) ? "已退款" : "未支付");
        return d;
    }

    static Object serviceState(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        onlineRow(m, call.integer("PayOrderID", 0)).put("service_state", call.integer("ServiceState", 0));
        return null;
    }

    static Object onlineRefund(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject o = onlineRow(m, call.integer("PayOrderID", 0));
        if (!"paid".equals(o.getString("state"))) {
            throw new StubServer.ApiError(CODE_FAIL, "该笔支付未到账，不能退款");
        }
        o.put("state", "refunded");
        return null;
    }

    /**
     * Checks the cards out: every item paid, the bill settled and the hand card back in the
     * drawer. -200 (asks to settle together) when a card still owes.
     */
    static Object overOrder(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<JSONObject> orders = new ArrayList<>();
        for (String card : call.str("lcardcodes").split("[,、]")) {
            JSONObject o = card.trim().isEmpty() ? null : openOrder(m, card.trim());
            if (o == null) {
                continue;
            }
            if (!unpaidItems(m, o).isEmpty()) {
                throw new StubServer.ApiError(-200, card + "锁牌还有未付款的消费，请先买单");
            }
            if (deposit(m, o.getString("card_no")) > 0) {
                JSONObject d = new JSONObject(true);
                d.put("type", 1);
                throw new StubServer.ApiError(-200, card + "锁牌还有押金未退，请先退款", d);
            }
            orders.add(o);
        }
        if (orders.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "没有需要结账的锁牌");
        }
        StringBuilder codes = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (JSONObject o : orders) {
            o.put("state", "settled");
            o.remove("merge_group");
            JSONObject card = m.row("lock_cards", "card_no", o.getString("card_no"));
            if (card != null) {
                card.put("state", "free");
                card.put("room_no", "");
            }
            codes.append(codes.length() > 0 ? "," : "").append(o.getString("card_no"));
            ids.append(ids.length() > 0 ? "," : "").append(cardId(m, o.getString("card_no")));
        }
        JSONObject d = new JSONObject(true);
        d.put("lcardcodes", codes.toString());
        d.put("lcardids", ids.toString());
        StringBuilder bills = new StringBuilder();
        for (JSONObject o : orders) {
            bills.append(bills.length() > 0 ? "," : "").append(o.getIntValue("id"));
        }
        d.put("ordercode", bills.toString());
        call.msg = "结账成功";
        return d;
    }

    // ---- cash, member card, pay method and QR pay ----

    /** The unpaid items of the card's bill (of its whole merged group when peer). */
    static List<JSONObject> billItems(ShopModel m, String card, boolean peer) throws StubServer.ApiError {
        JSONObject order = cardOrder(m, card);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : peer ? groupOrders(m, order) : java.util.Collections.singletonList(order)) {
            items.addAll(unpaidItems(m, o));
        }
        if (items.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "该锁牌没有需要支付的消费");
        }
        return items;
    }

    /** The given items (or the named ones only) of the card's bill. */
    static List<JSONObject> chosenItems(ShopModel m, String card, JSONArray services) throws StubServer.ApiError {
        List<JSONObject> items = billItems(m, card, true);
        if (services == null || services.isEmpty()) {
            return items;
        }
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject i : items) {
            for (Object o : services) {
                if (String.valueOf(i.getIntValue("item_id")).equals(((JSONObject) o).getString("orderserviceid"))) {
                    chosen.add(i);
                }
            }
        }
        return chosen;
    }

    static double total(ShopModel m, List<JSONObject> items) {
        double t = 0;
        for (JSONObject i : items) {
            t += amount(m, i);
        }
        return money(t);
    }

    /** Records a paid pay order over the items with the given pays (member balance already taken). */
    static JSONObject settleItems(ShopModel m, List<JSONObject> items, JSONArray pays, JSONObject mem, double paid) {
        JSONObject p = new JSONObject(true);
        p.put("id", nextId(m, "pay_orders", "id"));
        JSONArray cards = new JSONArray();
        JSONArray ids = new JSONArray();
        for (JSONObject i : items) {
            ids.add(i.getIntValue("item_id"));
            if (!cards.contains(i.getString("card_no"))) {
                cards.add(i.getString("card_no"));
            }
            i.put("paid", true);
            i.put("pay_order_id", p.getIntValue("id"));
        }
        p.put("cards", cards);
        p.put("object_card", cards.getString(0));
        p.put("items", ids);
        p.put("sale_price", total(m, items));
        p.put("paid_price", money(paid));
        p.put("state", "paid");
        p.put("member_id", mem == null ? 0 : mem.getIntValue("member_id"));
        p.put("add_time", now());
        p.put("pay_time", now());
        p.put("pays", pays);
        p.put("pay_number", "P" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", p.getIntValue("id")));
        m.table("pay_orders").add(p);
        return p;
    }

    static JSONObject pay(int code, String title, double money, JSONObject mem) {
        JSONObject pay = new JSONObject(true);
        pay.put("pay_code", code);
        pay.put("title", title);
        pay.put("money", money(money));
        if (mem != null) {
            pay.put("member_id", mem.getIntValue("member_id"));
        }
        return pay;
    }

    /** The pay methods of the pay-method screen (PayMethodInfo): payid 0 is the member card group. */
    static Object selectPay(ShopModel m) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("pay_types")) {
            JSONObject t = (JSONObject) o;
            if ("credit".equals(t.getString("kind"))) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            r.put("payid", "member".equals(t.getString("kind")) ? 0 : t.getIntValue("pay_code"));
            r.put("paytitle", t.getString("name"));
            r.put("rate", 1);
            r.put("moneytype", "人民币");
            r.put("symbol", "¥");
            r.put("code_url", "online".equals(t.getString("kind")) ? "pay/qr?type=" + t.getIntValue("pay_code") : "");
            list.add(r);
        }
        return list;
    }

    /** Members whose telephone or card number is the text typed. */
    static List<JSONObject> findMembers(ShopModel m, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : m.table("members")) {
            JSONObject mem = (JSONObject) o;
            if (!key.isEmpty() && (key.equals(mem.getString("telephone")) || key.equalsIgnoreCase(mem.getString("card_no")))) {
                list.add(mem);
            }
        }
        return list;
    }

    /** The member's cards with what this bill costs on each (MemberListBean). */
    static Object cardList(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        double total = total(m, billItems(m, call.str("lcard_no"), call.integer("ispeer", 0) == 1));
        List<JSONObject> found = findMembers(m, call.str("telephone"));
        if (found.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "没有找到该会员卡");
        }
        JSONArray list = new JSONArray();
        for (JSONObject mem : found) {
            JSONObject r = new JSONObject(true);
            r.put("card_no", mem.getString("card_no"));
            r.put("card_price", money(total * mem.getDoubleValue("discount")));
            r.put("balance", mem.getDoubleValue("balance"));
            r.put("is_pwd", mem.getBooleanValue("is_pwd") ? 1 : 0);
            r.put("score", mem.getIntValue("score"));
            list.add(r);
        }
        return list;
    }

    /** Pays the card's whole bill with one of the shop's own pay types; a scan type waits for its network. */
    static Object offlinePay(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<JSONObject> items = billItems(m, call.str("hand_card_no"), call.integer("ispeer", 0) == 1);
        JSONObject type = m.row("pay_types", "pay_code", call.integer("payid", 0));
        if (type == null) {
            throw new StubServer.ApiError(CODE_FAIL, "支付方式不存在");
        }
        double money = Double.parseDouble(call.str("paymoney").isEmpty() ? "0" : call.str("paymoney"));
        if ("online".equals(type.getString("kind"))) {
            throw new StubServer.ApiError(CODE_FAIL, "尚未收到顾客的" + type.getString("name") + "付款，请稍后再确认");
        }
        if (money(money) < total(m, items)) {
            throw new StubServer.ApiError(CODE_FAIL, "支付金额不足，应付" + String.format("%.2f", total(m, items)) + "元");
        }
        JSONArray pays = new JSONArray();
        pays.add(pay(type.getIntValue("pay_code"), type.getString("name"), total(m, items), null));
        return settleItems(m, items, pays, null, total(m, items)).getString("pay_number");
    }

    /** Takes the money from a member card: password, balance; the member price applies. */
    static JSONObject payByCard(ShopModel m, List<JSONObject> items, String cardNo, String pwd, double modify) throws StubServer.ApiError {
        List<JSONObject> found = findMembers(m, cardNo);
        if (found.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "没有找到该会员卡");
        }
        JSONObject mem = found.get(0);
        if (mem.getBooleanValue("is_pwd") && !String.valueOf(mem.get("password")).equals(pwd)) {
            throw new StubServer.ApiError(CODE_FAIL, "会员卡支付密码错误");
        }
        double price = money(total(m, items) * mem.getDoubleValue("discount") - modify);
        if (mem.getDoubleValue("balance") < price) {
            throw new StubServer.ApiError(CODE_FAIL, "会员卡余额不足，当前余额" + String.format("%.2f", mem.getDoubleValue("balance")) + "元，本次需付" + String.format("%.2f", price) + "元");
        }
        mem.put("balance", money(mem.getDoubleValue("balance") - price));
        JSONArray pays = new JSONArray();
        pays.add(pay(MEMBER_CODE, "会员卡", price, mem));
        return settleItems(m, items, pays, mem, price);
    }

    static Object ucardPay(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<JSONObject> items = billItems(m, call.str("hand_card_no"), call.integer("ispeer", 0) == 1);
        return payByCard(m, items, call.str("ucardcode"), call.str("password"), 0).getString("pay_number");
    }

    /** A scan-to-pay order for the bill: recorded, and left unpaid (no payment network here). */
    static Object prePay(ShopModel m, StubServer.Call call, int way) throws StubServer.ApiError {
        JSONObject order = m.row("orders", "id", Integer.parseInt(call.str("order_no").replaceAll("\\D", "").isEmpty() ? "0" : call.str("order_no").replaceAll("\\D", "")));
        if (order == null || "settled".equals(order.getString("state"))) {
            throw new StubServer.ApiError(CODE_FAIL, "账单不存在或已结账");
        }
        JSONObject o = new JSONObject(true);
        o.put("id", nextId(m, "online_pays", "id"));
        o.put("card_no", order.getString("card_no"));
        o.put("pay_way", way);
        o.put("money", total(m, billItems(m, order.getString("card_no"), false)));
        o.put("state", "waiting");
        o.put("add_time", now());
        m.table("online_pays").add(o);
        JSONObject d = new JSONObject(true);
        d.put("pay_id", o.getIntValue("id"));
        d.put("code_url", (way == 1 ? "weixin://wxpay/bizpayurl?pr=" : "https://qr.alipay.example/") + "OL" + o.getIntValue("id"));
        return d;
    }

    /** Member cards by card number or telephone (SearchMemberCardInfo). */
    static Object searchCard(ShopModel m, StubServer.Call call) {
        JSONArray items = new JSONArray();
        for (JSONObject mem : findMembers(m, call.str("SinglePara"))) {
            JSONObject r = new JSONObject(true);
            r.put("member_id", mem.getIntValue("member_id"));
            r.put("card_no", mem.getString("card_no"));
            JSONObject type = m.row("member_card_types", "card_type_id", mem.getIntValue("card_type_id"));
            r.put("card_type", type == null ? "" : type.getString("card_type_name"));
            r.put("card_model", mem.getIntValue("card_type_id"));
            r.put("balance", mem.getDoubleValue("balance"));
            r.put("remaintimes", mem.getIntValue("count"));
            r.put("is_pwd", mem.getBooleanValue("is_pwd") ? 1 : 0);
            r.put("mobile", mem.getString("telephone"));
            r.put("realshopid", m.shop().getIntValue("shop_id"));
            r.put("score", mem.getIntValue("score"));
            items.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("IsDiscount", true);
        d.put("IsUCardPrice", true);
        d.put("Items", items);
        return d;
    }

    /** What the chosen items cost on a member card (MemberCardPriceInfo). */
    static Object vipMoney(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject req = JSON.parseObject(call.str("1111"));
        List<JSONObject> items = chosenItems(m, req.getString("hand_card_no"), req.getJSONArray("service_list"));
        List<JSONObject> found = findMembers(m, req.getString("cardno"));
        if (found.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "没有找到该会员卡");
        }
        double sale = total(m, items);
        JSONObject d = new JSONObject(true);
        d.put("saleprice", sale);
        d.put("realprice", money(sale * (req.getIntValue("isuser") == 1 ? found.get(0).getDoubleValue("discount") : 1)));
        d.put("fee", 0);
        d.put("isuser", req.getIntValue("isuser"));
        d.put("isdiscount", req.getIntValue("isdiscount"));
        d.put("realshopid", m.shop().getIntValue("shop_id"));
        return d;
    }

    static Object vipPay(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject req = JSON.parseObject(call.str("1111"));
        List<JSONObject> items = chosenItems(m, req.getString("hand_card_no"), req.getJSONArray("service_list"));
        JSONObject p = payByCard(m, items, req.getString("cardno"), req.getString("pwd"), req.getDoubleValue("modifymoney"));
        p.put("modify_money", req.getDoubleValue("modifymoney"));
        p.put("modify_reason", req.getString("modifyinfo"));
        JSONObject d = new JSONObject(true);
        d.put("id", p.getString("pay_number"));
        return d;
    }

    /** Pays the chosen items with one pay type, less the reduction, using a deposit or balance when ticked. */
    static Object orderPay(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject req = JSON.parseObject(call.str("1111"));
        List<JSONObject> items = chosenItems(m, req.getString("hand_card_no"), req.getJSONArray("service_list"));
        JSONObject type = m.row("pay_types", "pay_code", req.getIntValue("paytype"));
        double due = money(total(m, items) - req.getDoubleValue("modifymoney") - req.getDoubleValue("depositid") - req.getDoubleValue("balanceid"));
        if (type == null || req.getDoubleValue("payprice") < due) {
            throw new StubServer.ApiError(CODE_FAIL, type == null ? "支付方式不存在" : "支付金额不足，应付" + String.format("%.2f", due) + "元");
        }
        if ("online".equals(type.getString("kind"))) {
            throw new StubServer.ApiError(CODE_FAIL, "尚未收到顾客的" + type.getString("name") + "付款，请稍后再确认");
        }
        JSONArray pays = new JSONArray();
        pays.add(pay(type.getIntValue("pay_code"), type.getString("name"), due, null));
        JSONObject p = settleItems(m, items, pays, null, due);
        p.put("modify_money", req.getDoubleValue("modifymoney"));
        JSONObject d = new JSONObject(true);
        d.put("id", p.getString("pay_number"));
        return d;
    }

    // ---- the result of a payment ----

    /** A payment by its number: the items it settled per card, its pays and the member card after it (NewPaySuccessInfo). */
    static Object payResult(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject p = m.row("pay_orders", "pay_number", call.str("PayNumber"));
        if (p == null) {
            throw new StubServer.ApiError(CODE_FAIL, "没有此支付记录");
        }
        JSONArray cards = new JSONArray();
        for (Object c : p.getJSONArray("cards")) {
            JSONArray lines = new JSONArray();
            for (JSONObject i : payOrderItems(m, p)) {
                if (c.equals(i.getString("card_no"))) {
                    JSONObject l = new JSONObject(true);
                    l.put("servicetitle", title(m, i));
                    l.put("buynum", i.getIntValue("count"));
                    l.put("saleprice", amount(m, i));
                    l.put("serviceclass", 1);
                    lines.add(l);
                }
            }
            JSONObject card = new JSONObject(true);
            card.put("lcardid", cardId(m, (String) c));
            card.put("lcardcode", c);
            card.put("orderlist", lines);
            cards.add(card);
        }
        JSONArray pays = new JSONArray();
        for (Object o : p.getJSONArray("pays")) {
            JSONObject pay = (JSONObject) o;
            JSONObject r = new JSONObject(true);
            r.put("PayTypeID", pay.getIntValue("pay_code"));
            r.put("PayTypeTitle", pay.getString("title"));
            r.put("PayPrice", pay.getDoubleValue("money"));
            r.put("RealPrice", pay.getDoubleValue("money"));
            r.put("Symbol", "¥");
            pays.add(r);
        }
        JSONArray ucards = new JSONArray();
        JSONObject mem = member(m, p.getIntValue("member_id"));
        if (mem != null) {
            JSONObject u = new JSONObject(true);
            u.put("UcardID", mem.getIntValue("member_id"));
            u.put("UcardNo", mem.getString("card_no"));
            u.put("Balance", String.format("%.2f", mem.getDoubleValue("balance")));
            u.put("Count", mem.getIntValue("count"));
            u.put("Socre", mem.getIntValue("score"));
            u.put("RealScore", 0);
            ucards.add(u);
        }
        JSONObject d = new JSONObject(true);
        d.put("PayInfos", pays);
        d.put("ItemsInfo", cards);
        d.put("ucardinfo", ucards);
        return d;
    }

    // ---- unpaid bills and a card's consumption ----

    static String firstTime(ShopModel m, JSONObject order) {
        String first = null;
        for (JSONObject i : m.rows("order_items", "order_id", order.getIntValue("id"))) {
            first = first == null || i.getString("time").compareTo(first) < 0 ? i.getString("time") : first;
        }
        return first == null ? now() : first;
    }

    static double deposit(ShopModel m, String card) {
        double d = 0;
        for (JSONObject dep : m.rows("deposits", "card_no", card)) {
            d += "held".equals(dep.getString("state")) ? dep.getDoubleValue("price") : 0;
        }
        return d;
    }

    /** Open bills that still owe, newest first, by card number (part) and opening time, paged (UnpaiedOrderBean). */
    static Object unpaidBills(ShopModel m, StubServer.Call call) {
        List<JSONObject> bills = new ArrayList<>();
        for (Object o : m.table("orders")) {
            JSONObject order = (JSONObject) o;
            String time = firstTime(m, order);
            if (!"settled".equals(order.getString("state")) && !unpaidItems(m, order).isEmpty()
                    && order.getString("card_no").toUpperCase().contains(call.str("hand_card_no").toUpperCase())
                    && (call.str("start_time").isEmpty() || time.compareTo(call.str("start_time")) >= 0)
                    && (call.str("end_time").isEmpty() || time.compareTo(call.str("end_time")) <= 0)) {
                bills.add(order);
            }
        }
        bills.sort((a, b) -> firstTime(m, b).compareTo(firstTime(m, a)));
        int size = Math.max(1, call.integer("page_size", 20));
        int from = Math.max(0, call.integer("page_num", 1) - 1) * size;
        JSONArray list = new JSONArray();
        for (JSONObject order : bills.subList(Math.min(from, bills.size()), Math.min(from + size, bills.size()))) {
            JSONObject r = new JSONObject(true);
            r.put("hand_card_no", order.getString("card_no"));
            r.put("consumption_no", "XF" + String.format("%06d", order.getIntValue("id")));
            r.put("consumption_date", firstTime(m, order).replace('-', '/'));
            r.put("consumption_project_count", unpaidItems(m, order).size());
            r.put("consumption_total_money", total(m, unpaidItems(m, order)));
            r.put("deposit_money", deposit(m, order.getString("card_no")));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("total", bills.size());
        d.put("result_list", list);
        return d;
    }

    /** Every line of the card's open bill with what is paid and what is owed (UnpaiedOrderBaseBean). */
    static Object cardConsumption(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = openOrder(m, call.str("hand_card_no"));
        if (order == null) {
            throw new StubServer.ApiError(CODE_FAIL, "没有此锁牌的消费记录");
        }
        JSONArray lines = new JSONArray();
        double all = 0;
        double paid = 0;
        for (JSONObject i : m.rows("order_items", "order_id", order.getIntValue("id"))) {
            if ("cancelled".equals(i.getString("state"))) {
                continue;
            }
            JSONObject l = new JSONObject(true);
            l.put("orderserviceid", i.getIntValue("item_id"));
            l.put("ordercardid", cardId(m, i.getString("card_no")));
            l.put("hand_card_no", i.getString("card_no"));
            l.put("commodity_name", title(m, i));
            l.put("commodity_price", i.getDoubleValue("price"));
            l.put("number", i.getIntValue("count"));
            l.put("money", amount(m, i));
            l.put("subtotal", amount(m, i));
            l.put("item_fee", tips(m, i));
            l.put("is_handsel", i.getBooleanValue("given") ? 1 : 0);
            l.put("technician_no", i.getString("tech_no"));
            l.put("create_time", i.getString("time"));
            l.put("ordertime", i.getString("time"));
            l.put("roomcode", i.getString("room_no") == null ? order.getString("room_no") : i.getString("room_no"));
            l.put("remark", i.getBooleanValue("paid") ? "已付" : "");
            l.put("cancancle", i.getBooleanValue("paid") ? 0 : 1);
            l.put("refcode", "");
            l.put("free_single_remark", "");
            l.put("create_by", i.getString("tech_no"));
            l.put("position", "前台");
            l.put("create_date", i.getString("time").substring(0, 10));
            l.put("coursetime", i.getString("start") == null ? i.getString("time") : i.getString("start"));
            l.put("departuretime", i.getString("time"));
            l.put("servicetype", 1);
            lines.add(l);
            all += amount(m, i);
            paid += i.getBooleanValue("paid") ? amount(m, i) : 0;
        }
        JSONObject d = new JSONObject(true);
        d.put("hand_card_no", order.getString("card_no"));
        d.put("consumption_no", "XF" + String.format("%06d", order.getIntValue("id")));
        d.put("consumption_date", firstTime(m, order));
        d.put("consumption_project_count", lines.size());
        d.put("consumption_total_money", money(all));
        d.put("discount_money", 0);
        d.put("deposit_money", money(paid));
        d.put("settle_money", money(all - paid));
        d.put("consumption_list", lines);
        return d;
    }

    // ---- refund a settled order ----

    /** What can go back to the customer of a card: held deposits and, once its bill is settled, the pays of its paid pay orders. */
    static List<JSONObject> refundable(ShopModel m, String card) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject dep : m.rows("deposits", "card_no", card)) {
            if ("held".equals(dep.getString("state"))) {
                JSONObject r = pay(dep.getIntValue("pay_code"), dep.getString("title") + "押金", dep.getDoubleValue("price"), null);
                r.put("deposit", dep);
                list.add(r);
            }
        }
        for (JSONObject p : m.rows("pay_orders", "state", "paid")) {
            if (p.getJSONArray("cards").contains(card) && openOrder(m, card) == null) {
                for (Object o : p.getJSONArray("pays")) {
                    JSONObject r = (JSONObject) ((JSONObject) o).clone();
                    r.put("pay_order", p);
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** The card's refundable pays (RefundInfo); -100 when nothing can be refunded. */
    static Object refundInfo(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String card = cardNo(m, call.integer("OrderLCardID", 0));
        List<JSONObject> pays = refundable(m, card);
        if (pays.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "该锁牌没有可退款的订单");
        }
        JSONArray items = new JSONArray();
        for (JSONObject pay : pays) {
            JSONObject it = new JSONObject(true);
            it.put("Title", pay.getString("title"));
            it.put("PayTypeID", pay.getIntValue("pay_code"));
            it.put("RestPrice", pay.getDoubleValue("money"));
            it.put("Rate", 1);
            it.put("Symbol", "¥");
            items.add(it);
        }
        JSONObject r = new JSONObject(true);
        r.put("OrderLCardID", cardId(m, card));
        r.put("LCardCode", card);
        r.put("PayList", items);
        JSONArray list = new JSONArray();
        list.add(r);
        return list;
    }

    /** The ways money can go back (RefundWayListInfo): the shop's own pay types. */
    static Object refundPayTypes(ShopModel m) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("pay_types")) {
            JSONObject t = (JSONObject) o;
            if ("online".equals(t.getString("kind")) || "credit".equals(t.getString("kind"))) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            r.put("ID", t.getIntValue("pay_code"));
            r.put("Title", t.getString("name"));
            r.put("Rate", 1);
            r.put("Symbol", "¥");
            r.put("PayUrl", "");
            r.put("IsPayUCard", "member".equals(t.getString("kind")));
            list.add(r);
        }
        return list;
    }

    /**
     * Refunds everything the card's customer paid: deposits go back, paid pay orders are refunded
     * (their items owe again on their bill, open again with its hand card), member cards get their
     * money back. The amounts must add up.
     */
    static Object refund(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String card = cardNo(m, call.integer("orderlcardid", 0));
        List<JSONObject> pays = refundable(m, card);
        if (pays.isEmpty()) {
            throw new StubServer.ApiError(CODE_FAIL, "该锁牌没有可退款的订单");
        }
        double due = 0;
        for (JSONObject pay : pays) {
            due += pay.getDoubleValue("money");
        }
        JSONArray ways = JSON.parseArray(call.str("refundpaytypes"));
        JSONArray back = new JSONArray();
        double given = 0;
        for (Object o : ways) {
            JSONObject w = (JSONObject) o;
            JSONObject type = m.row("pay_types", "pay_code", w.getIntValue("PayTypeId"));
            back.add(pay(w.getIntValue("PayTypeId"), type == null ? "押金" : type.getString("name"), w.getDoubleValue("RefundAmount"), null));
            given += w.getDoubleValue("RefundAmount");
        }
        if (Math.abs(money(given) - money(due)) > 0.001) {
            throw new StubServer.ApiError(CODE_FAIL, "退款金额与应退金额" + String.format("%.2f", due) + "元不符");
        }
        for (JSONObject pay : pays) {
            if (pay.containsKey("deposit")) {
                pay.getJSONObject("deposit").put("state", "refunded");
                continue;
            }
            JSONObject p = pay.getJSONObject("pay_order");
            p.put("state", "refunded");
            for (JSONObject i : payOrderItems(m, p)) {
                i.put("paid", false);
                JSONObject bill = m.row("orders", "id", i.getIntValue("order_id"));
                if (bill != null && "settled".equals(bill.getString("state"))) {
                    bill.put("state", "serving");
                    ClockRoomApi.syncOrder(m, bill.getIntValue("id"));
                    JSONObject hand = m.row("lock_cards", "card_no", bill.getString("card_no"));
                    if (hand != null) {
                        hand.put("state", "issued");
                    }
                }
            }
        }
        for (Object o : back) {
            JSONObject b = (JSONObject) o;
            for (JSONObject pay : pays) {
                JSONObject mem = member(m, pay.getIntValue("member_id"));
                if (b.getIntValue("pay_code") == MEMBER_CODE && mem != null) {
                    mem.put("balance", money(mem.getDoubleValue("balance") + b.getDoubleValue("money")));
                    b.put("member_id", mem.getIntValue("member_id"));
                    break;
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("pay_number", "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + cardId(m, card));
        r.put("card_no", card);
        r.put("pays", back);
        r.put("operator", call.session.account.getString("nick_name"));
        r.put("time", now());
        m.table("refunds").add(r);
        JSONObject d = new JSONObject(true);
        d.put("PayNumber", r.getString("pay_number"));
        return d;
    }

    /** A refund by its number (RefundSucessInfo). */
    static Object refundResult(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject r = m.row("refunds", "pay_number", call.str("paynumber"));
        if (r == null) {
            throw new StubServer.ApiError(CODE_FAIL, "没有此退款记录");
        }
        JSONArray types = new JSONArray();
        for (Object o : r.getJSONArray("pays")) {
            JSONObject b = (JSONObject) o;
            JSONObject t = new JSONObject(true);
            t.put("PayTypeID", b.getIntValue("pay_code"));
            t.put("PayTypeTitle", b.getString("title"));
            t.put("PayMoney", (int) Math.round(b.getDoubleValue("money")));
            t.put("PayMoneyRemark", "原路退回到客人账户");
            types.add(t);
        }
        JSONObject res = new JSONObject(true);
        res.put("LcardCode", r.getString("card_no"));
        res.put("Operator", r.getString("operator"));
        JSONArray grades = m.table("grades");
        res.put("ScheduTitle", grades.isEmpty() ? "" : grades.getJSONObject(0).getString("grades_name"));
        res.put("IsContinueRefund", false);
        res.put("PayTypes", types);
        JSONObject d = new JSONObject(true);
        d.put("result", res);
        return d;
    }
}
