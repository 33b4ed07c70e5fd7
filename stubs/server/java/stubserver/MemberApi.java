// Stands in for the backend's member, customer and query calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Members and their cards, customer and consumption queries, staff on shift, credit accounts,
 * invoices. A member's fund and count changes are rows of member_logs (kind "price" or "times",
 * business_type = an id of member_card_actions). Member status: 1 normal, 2 frozen, 4 expired.
 */
final class MemberApi {
    private MemberApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/ucard/ucardlist.aspx", true, call -> members(m, call));
        s.path("api/ucard/ucardinfo.aspx", true, call -> memberInfo(m, member(m, call.integer("member_id", 0))));
        s.path("api/ucard/modifyucard.aspx", true, call -> modifyMember(m, call));
        s.path("api/Common/GetBussessType", true, call -> ShopDictApi.project(m.table("member_card_actions"), "id", "name"));
        s.path("api/ucard/UCardPriceLog.aspx", true, call -> priceLog(m, call));
        s.path("api/UCard/CountCahnge", true, call -> countLog(m, call));
        s.path("api/order/customer_list.aspx", true, call -> customers(m, call));
        s.path("api/order/search_customer_list.aspx", true, call -> searchCustomers(m, call));
        s.path("api/order/customer_message_list.aspx", true, call -> customerMessages(m, call));
        s.path("api/hos_app/v1/technician/staff_list", true, call -> staffOnShift(m));
        s.path("api/credit/creaditlist.aspx", true, call -> creditAccounts(m, call));
        s.path("api/credit/credit_info.aspx", true, call -> creditInfo(m, call));
        s.path("api/order/invoice_list.aspx", true, call -> invoices(m, call));
        // The lock-card and room query tabs read the same rooms and issued cards as the room board and the card list.
        s.path("api2.0/room/roomlist.aspx", true, call -> RoomApi.roomList(m, call));
        s.path("api2.0/room/room.aspx", true, call -> RoomApi.searchRooms(m, call));
        s.path("api2.0/order/lcardtechno.aspx", true, call -> OrderApi.issuedCards(m, call));
        s.path("api2.0/order/searchlcardtechno.aspx", true, call -> OrderApi.searchIssued(m, call.str("lcardcode")));
    }

    static JSONObject member(ShopModel m, Object id) throws StubServer.ApiError {
        JSONObject member = m.row("members", "member_id", id);
        if (member == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "会员不存在");
        }
        return member;
    }

    static String cardType(ShopModel m, JSONObject member) {
        JSONObject t = m.row("member_card_types", "card_type_id", member.getIntValue("card_type_id"));
        return t == null ? "" : t.getString("card_type_name");
    }

    static List<JSONObject> page(List<JSONObject> rows, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(rows.size(), (Math.max(1, pageNum) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** MemberInfoItemBean rows of a card type (0 = all) whose card number or telephone holds the keyword. */
    static Object members(ShopModel m, StubServer.Call call) {
        int type = call.integer("card_type_id", 0);
        String keyword = call.str("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : m.table("members")) {
            JSONObject member = (JSONObject) o;
            if ((type == 0 || member.getIntValue("card_type_id") == type)
                    && (member.getString("card_no").contains(keyword) || member.getString("telephone").contains(keyword))) {
                rows.add(member);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject member : page(rows, call.integer("page_num", 1), call.integer("page_size", 20))) {
            JSONObject r = new JSONObject(true);
            r.put("member_id", member.getIntValue("member_id"));
            r.put("card_no", member.getString("card_no"));
            r.put("card_type", cardType(m, member));
            r.put("card_model", 1);
            r.put("telephone", member.getString("telephone"));
            r.put("balance", member.getDoubleValue("balance"));
            r.put("remaintimes", member.getIntValue("count"));
            r.put("score", member.getIntValue("score"));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("result_list", list);
        return d;
    }

    /** MemberDetailBean: the card, its owner and the sums of its fund and count changes. */
    static Object memberInfo(ShopModel m, JSONObject member) {
        float filled = 0;
        float spent = 0;
        int timesIn = 0;
        int timesOut = 0;
        int fills = 0;
        int pays = 0;
        for (JSONObject log : m.rows("member_logs", "member_id", member.getIntValue("member_id"))) {
            float price = log.getFloatValue("price");
            int times = log.getIntValue("times");
            filled += price > 0 ? price : 0;
            spent += price < 0 ? -price : 0;
            fills += price > 0 ? 1 : 0;
            pays += price < 0 ? 1 : 0;
            timesIn += times > 0 ? times : 0;
            timesOut += times < 0 ? -times : 0;
        }
        JSONObject d = new JSONObject(true);
        d.put("member_id", member.getIntValue("member_id"));
        d.put("member_name", member.getString("name"));
        d.put("card_no", member.getString("card_no"));
        d.put("telephone", member.getString("telephone"));
        d.put("sex", member.getIntValue("sex") == 1 ? 0 : 1); // the model has 1 male, 2 female; the screen reads 0 as male
        d.put("card_type", cardType(m, member));
        d.put("card_model", 1);
        d.put("card_group_type", member.getIntValue("count") > 0 ? "计次" : "储值");
        d.put("status", member.containsKey("status") ? member.getIntValue("status") : 1);
        d.put("discount", Math.round(member.getFloatValue("discount") * 100));
        d.put("integral", member.getIntValue("score"));
        d.put("card_shop_name", m.shop().getString("shop_name"));
        d.put("open_card_date", member.getString("open_date"));
        d.put("end_card_date", member.getString("end_date"));
        d.put("balance", member.getDoubleValue("balance"));
        d.put("real_price", member.getFloatValue("balance"));
        d.put("free_real_price", 0);
        d.put("local_free_real_price", 0);
        d.put("remaintimes", member.getIntValue("count"));
        d.put("fill_price_all", filled);
        d.put("conpay_numsume_price_all", spent);
        d.put("fill_num", fills);
        d.put("pay_num", pays);
        d.put("totaltimes", timesIn);
        d.put("totalusetimes", timesOut);
        d.put("credentials_type_name", "身份证");
        d.put("credentials_no", member.getString("id_no"));
        d.put("email", member.getString("email"));
        d.put("address", member.getString("address"));
        d.put("remark", member.getString("remark"));
        d.put("isupdatemobile", 1);
        return d;
    }

    /** Sets the card's telephone and, when status is not 0, its status (1 normal, 2 frozen, 4 expired). */
    static Object modifyMember(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject member = member(m, call.integer("member_id", 0));
        String phone = call.str("telephone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "请输入正确的手机号");
        }
        member.put("telephone", phone);
        int status = call.integer("status", 0);
        if (status != 0) {
            member.put("status", status);
        }
        call.msg = "保存成功";
        return null;
    }

    /** A member's logs of one kind in [begin, end] (dates, inclusive), of one business type (0 = all), newest first. */
    static List<JSONObject> logs(ShopModel m, int memberId, String kind, int type, String begin, String end) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : m.rows("member_logs", "member_id", memberId)) {
            String day = log.getString("time").substring(0, 10);
            if (kind.equals(log.getString("kind")) && (type == 0 || log.getIntValue("business_type") == type)
                    && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                rows.add(0, log);
            }
        }
        return rows;
    }

    static String actionName(ShopModel m, JSONObject log) {
        JSONObject a = m.row("member_card_actions", "id", log.getIntValue("business_type"));
        return a == null ? "" : a.getString("name");
    }

    /** MemberChangeRecordInfo rows (fund changes) under result_list. */
    static Object priceLog(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject member = member(m, call.integer("ucardid", 0));
        JSONArray list = new JSONArray();
        for (JSONObject log : page(logs(m, member.getIntValue("member_id"), "price", call.integer("business_type", 0),
                call.str("begin_data"), call.str("end_data")), call.integer("page_num", 1), call.integer("page_size", 20))) {
            JSONObject r = new JSONObject(true);
            r.put("shop_name", m.shop().getString("shop_name"));
            r.put("business_type_name", log.getIntValue("business_type"));
            r.put("price", log.getFloatValue("price"));
            r.put("balance", log.getFloatValue("balance"));
            r.put("add_time", log.getString("time"));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("result_list", list);
        return d;
    }

    /** TimesChangeInfo: a card's count changes by type and period, a page at a time. */
    static Object countLog(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject member = m.row("members", "card_no", call.str("UCardNo"));
        if (member == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "会员卡不存在");
        }
        List<JSONObject> rows = logs(m, member.getIntValue("member_id"), "times", call.integer("UCardTimesType", 0),
                call.str("DtStart"), call.str("DtEnd"));
        int size = Math.max(1, call.integer("PageSize", 20));
        JSONArray list = new JSONArray();
        for (JSONObject log : page(rows, call.integer("PageNumber", 1), size)) {
            JSONObject r = new JSONObject(true);
            r.put("UCardTimesType", log.getIntValue("business_type"));
            r.put("UCardTimesTypeText", actionName(m, log));
            r.put("ServiceTitle", log.getString("project"));
            r.put("AddTime", log.getString("time"));
            r.put("ChangeTimes", log.getIntValue("times"));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("DebugInfo", null);
        d.put("totle_num", rows.size());
        d.put("totle_page", (rows.size() + size - 1) / size);
        d.put("result_list", list);
        return d;
    }

    /** A customer is an issued lock card with its open bill, issued at issued_at (else its first item's time): CustormDataItemInfo. */
    static JSONObject customer(ShopModel m, JSONObject card) {
        JSONObject order = m.row("orders", "card_no", card.getString("card_no"));
        List<String> items = new ArrayList<>();
        String first = null;
        for (JSONObject item : m.rows("order_items", "card_no", card.getString("card_no"))) {
            items.add(m.row("projects", "project_id", item.getIntValue("project_id")).getString("name"));
            first = first == null || item.getString("time").compareTo(first) < 0 ? item.getString("time") : first;
        }
        JSONObject r = new JSONObject(true);
        r.put("bill_id", order == null ? 0 : order.getIntValue("id"));
        r.put("hand_card_no", card.getString("card_no"));
        r.put("position", card.getString("room_no"));
        first = card.getString("issued_at") != null ? card.getString("issued_at") : first;
        r.put("hand_card_time", first == null ? "" : first);
        r.put("business_date", first == null ? "" : first.substring(0, 10));
        r.put("content", String.join("、", items));
        r.put("is_bill_binding_no", order == null ? 0 : 1);
        return r;
    }

    static boolean onClock(ShopModel m, JSONObject card) {
        for (JSONObject item : m.rows("order_items", "card_no", card.getString("card_no"))) {
            if ("serving".equals(item.getString("state")) && !item.getString("tech_no").isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** CustormListInfo: the shop's customers, all (status 0), on the clock (1) or not (2), a page at a time. */
    static Object customers(ShopModel m, StubServer.Call call) {
        int status = call.integer("status", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject card : m.rows("lock_cards", "state", "issued")) {
            if (status == 0 || onClock(m, card) == (status == 1)) {
                rows.add(customer(m, card));
            }
        }
        int size = Math.max(1, call.integer("page_size", 20));
        JSONArray list = new JSONArray();
        list.addAll(page(rows, call.integer("page_num", 1), size));
        JSONObject d = new JSONObject(true);
        d.put("totle_num", rows.size());
        d.put("totle_page", (rows.size() + size - 1) / size);
        d.put("result_list", list);
        return d;
    }

    /** CustormQueryListInfo rows of the issued cards whose number holds the typed one; 50018 when none. */
    static Object searchCustomers(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONArray list = new JSONArray();
        for (JSONObject card : m.rows("lock_cards", "state", "issued")) {
            if (card.getString("card_no").contains(call.str("hand_card_no"))) {
                list.add(customer(m, card));
            }
        }
        if (list.isEmpty()) {
            throw new StubServer.ApiError(ConsumptionApi.NO_SUCH_CARD, "该锁牌号不存在");
        }
        return list;
    }

    /** CustormMessageListInfo rows: the messages left on the bill's card. */
    static Object customerMessages(ShopModel m, StubServer.Call call) {
        JSONObject order = m.row("orders", "id", call.integer("bill_id", 0));
        JSONArray list = new JSONArray();
        if (order != null) {
            for (JSONObject msg : m.rows("order_messages", "card_no", order.getString("card_no"))) {
                JSONObject r = new JSONObject(true);
                r.put("hand_card_no", msg.getString("card_no"));
                r.put("message_content", msg.getString("content"));
                r.put("message_time", msg.getString("time"));
                list.add(r);
            }
        }
        return list;
    }

    /** PresentStaffBean rows: the technicians on shift (not off), by department. */
    static Object staffOnShift(ShopModel m) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("technicians")) {
            JSONObject t = (JSONObject) o;
            if (!"off".equals(t.getString("state"))) {
                JSONObject r = new JSONObject(true);
                r.put("serial_number", Integer.parseInt(t.getString("tech_no")));
                r.put("shop_type_id", t.getIntValue("shop_type_id"));
                list.add(r);
            }
        }
        return list;
    }

    /** What an account owes: its bills' fees less its repayments. */
    static float owed(ShopModel m, JSONObject account) {
        float sum = 0;
        for (JSONObject bill : m.rows("credit_bills", "account_id", account.getIntValue("account_id"))) {
            sum += bill.getFloatValue("fee");
        }
        return sum;
    }

    static Object creditAccounts(ShopModel m, StubServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : m.table("credit_accounts")) {
            rows.add((JSONObject) o);
        }
        JSONArray list = new JSONArray();
        for (JSONObject a : page(rows, call.integer("page_num", 1), call.integer("page_size", 20))) {
            JSONObject r = new JSONObject(true);
            r.put("account_id", a.getIntValue("account_id"));
            r.put("account_no", a.getString("account_no"));
            r.put("company_name", a.getString("company_name"));
            r.put("contactor", a.getString("contactor"));
            r.put("balance", owed(m, a));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("result_list", list);
        return d;
    }

    /** KeepAccountsDetailBean: an account with its bills (positive fee) and repayments (negative). */
    static Object creditInfo(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = m.row("credit_accounts", "account_id", call.integer("account_id", 0));
        if (a == null) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "挂账账户不存在");
        }
        JSONArray list = new JSONArray();
        float hung = 0;
        float paid = 0;
        for (JSONObject bill : m.rows("credit_bills", "account_id", a.getIntValue("account_id"))) {
            float fee = bill.getFloatValue("fee");
            hung += fee > 0 ? fee : 0;
            paid += fee < 0 ? -fee : 0;
            JSONObject r = new JSONObject(true);
            r.put("no", bill.getString("no"));
            r.put("date", bill.getString("date"));
            r.put("consumption_project", bill.getString("project"));
            r.put("grades", bill.getString("grades"));
            r.put("fee", fee);
            r.put("directions", fee > 0 ? "挂账" : "还款");
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("account_no", a.getString("account_no"));
        d.put("company_name", a.getString("company_name"));
        d.put("contactor", a.getString("contactor"));
        d.put("bill_date", a.getString("open_date"));
        d.put("quit_date", a.getString("quit_date"));
        d.put("hang_accounts_price", hung);
        d.put("pay_price", paid);
        d.put("discount_price", 0);
        d.put("balance", hung - paid);
        d.put("hang_accounts_details_list", list);
        return d;
    }

    /** {toatal_invoice_price, result_list: InvoiceBean} of the invoices in [start_time, end_time] (by day; empty = open). */
    static Object invoices(ShopModel m, StubServer.Call call) {
        String start = call.str("start_time");
        String end = call.str("end_time");
        start = start.length() > 10 ? start.substring(0, 10) : start;
        end = end.length() > 10 ? end.substring(0, 10) : end;
        List<JSONObject> rows = new ArrayList<>();
        float total = 0;
        for (Object o : ShopDictApi.project(m.table("invoices"), "bill_no", "bill_price", "invoice_date", "invoice_price")) {
            JSONObject inv = (JSONObject) o;
            String day = inv.getString("invoice_date").substring(0, 10);
            if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                rows.add(0, inv);
                total += inv.getFloatValue("invoice_price");
            }
        }
        JSONArray list = new JSONArray();
        list.addAll(page(rows, call.integer("page_num", 1), call.integer("page_size", 20)));
        JSONObject d = new JSONObject(true);
        d.put("toatal_invoice_price", total);
        d.put("result_list", list);
        return d;
    }
}
