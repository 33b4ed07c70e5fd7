// Stands in for the backend's report, web-page, OA, duty and production calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Report pages, rankings, ratings, clock-off audits, class cards, shift hand-over, production orders. */
final class ReportApi {
    /** clock_off_audits.state: 0 waiting, 1 agreed, 2 refused (the list's "status"). */
    static final int AUDIT_WAITING = 0;
    static final int AUDIT_AGREED = 1;
    static final int AUDIT_REFUSED = 2;

    private ReportApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/oa/audiolist.aspx", true, call -> auditList(m, call));
        s.path("api/oa/audio.aspx", true, call -> audit(m, call));
        s.path("api/classes/class_on.aspx", true, call -> classCard(m, call, true));
        s.path("api/classes/class_off.aspx", true, call -> classCard(m, call, false));
        s.path("api/production/order_caterinfo.aspx", true, call -> productionOrders(m, call));
        s.path("api/production/order_caterinfo_begin.aspx", true, call -> acceptProduction(m, call));
        s.path("api/production/order_caterinfo_end.aspx", true, call -> finishProduction(m, call));
        s.path("api/production/order_caterinfo_printer.aspx", true, call -> printProduction(m, call, call.str("caterinfoid")));
        s.path("api2.2.1/production/orderprint.aspx", true, call -> printProduction(m, call, call.str("idlist")));
        s.path("api2.2.1/LcardService/GetLcardByRoomNum.aspx", true, call -> roomCards(m, call));
        s.path("api2.2.1/LcardService/getlcardinfobyid.aspx", true, call -> cardById(m, call));
        s.page("h5/evaluatelist.aspx", false, call -> evaluatePage(m, call));
        s.method("API.HandOver.HandOverInfoGet", true, call -> handOverInfo(currentShift(m)));
        s.method("API.HandOver.GetTechPayOrderList", true, call -> unpaidOrders(m));
        s.method("API.HandOver.HandOverInfoAdd", true, call -> handOver(m, call));
        s.method("API.HandOver.HandOverListGet", true, call -> handOverList(m, call));
        s.method("API.HandOver.HandOverDetailGet", true, call -> handOverDetail(m, call));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The page_num/page_size page of rows as {"result_list": [...], "total": n}. */
    static JSONObject page(StubServer.Call call, List<JSONObject> rows) {
        int size = Math.max(1, call.integer("page_size", 20));
        int from = Math.max(0, (call.integer("page_num", 1) - 1) * size);
        JSONObject d = new JSONObject(true);
        d.put("result_list", new JSONArray(new java.util.ArrayList<>(rows.subList(Math.min(from, rows.size()),
                Math.min(from + size, rows.size())))));
        d.put("total", rows.size());
        return d;
    }

    // ---- early clock-off audits (DownCheckReadyInfo / DownCheckOtherInfo) ----

    static Object auditList(ShopModel m, StubServer.Call call) {
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject a : m.rows("clock_off_audits", "state", call.integer("status", AUDIT_WAITING))) {
            JSONObject tech = m.row("technicians", "tech_no", a.getString("technician_no"));
            JSONObject r = new JSONObject(true);
            r.put("approve_id", a.getIntValue("id"));
            r.put("approve_status", a.getIntValue("state"));
            r.put("content", "技师" + a.getString("technician_no") + (tech == null ? "" : " " + tech.getString("name"))
                    + " 申请提前下钟：" + a.getString("reason"));
            r.put("submit_date", a.getString("submit_date"));
            r.put("approve_date", a.getString("approve_date"));
            r.put("approve_admincode", a.getString("approver"));
            out.add(r);
        }
        return page(call, out);
    }

    /** approve_status 1 agrees, 0 refuses; a request is audited once. */
    static Object audit(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = m.row("clock_off_audits", "id", call.integer("approve_id", -1));
        if (a == null || a.getIntValue("state") != AUDIT_WAITING) {
            throw new StubServer.ApiError(-1, "该申请不存在或已审核");
        }
        a.put("state", call.integer("approve_status", 0) == 1 ? AUDIT_AGREED : AUDIT_REFUSED);
        a.put("approve_date", now());
        a.put("approver", call.session.account.getString("employee_no"));
        JSONObject d = new JSONObject(true);
        d.put("approve_id", a.getIntValue("id"));
        return d;
    }

    // ---- class cards: grades.grades_status 0 = card hung (shift on), 1 = dropped ----

    /**
     * Hangs or drops a shift's card. Hanging puts the shift's technicians who are off back on the
     * board (free); dropping takes its free technicians off. Busy technicians keep their state.
     */
    static Object classCard(ShopModel m, StubServer.Call call, boolean hang) throws StubServer.ApiError {
        JSONObject g = m.row("grades", "grades_id", call.integer("grades_id", -1));
        if (g == null) {
            throw new StubServer.ApiError(-1, "班次不存在");
        }
        if (g.getIntValue("grades_status") == (hang ? 0 : 1)) {
            throw hang ? new StubServer.ApiError(18036401, "班次已经挂牌了") : new StubServer.ApiError(18036301, "班次已经落牌了");
        }
        g.put("grades_status", hang ? 0 : 1);
        for (JSONObject t : m.rows("technicians", "grades_id", g.getIntValue("grades_id"))) {
            if (t.getString("state").equals(hang ? "off" : "free")) {
                t.put("state", hang ? "free" : "off");
            }
        }
        return null;
    }

    // ---- production orders: state 1 waiting, 2 being made, 3 finished ----

    /** The caterinfo list (UncompleteProdutionInfo, CompletedProdutionInfo, ProductionBean) and its counts. */
    static Object productionOrders(ShopModel m, StubServer.Call call) {
        int state = call.integer("state", 0);
        int prodId = call.integer("prodid", 0);
        String card = call.str("lcardcode");
        List<JSONObject> out = new java.util.ArrayList<>();
        int[] counts = new int[4];
        String first = now();
        for (JSONObject o : m.rows("production_orders", null, null)) {
            JSONObject p = m.row("projects", "project_id", o.getIntValue("project_id"));
            if (prodId != 0 && (p == null || p.getIntValue("production_id") != prodId)
                    || !card.isEmpty() && !card.equalsIgnoreCase(o.getString("card_no"))) {
                continue;
            }
            int st = o.getIntValue("state");
            counts[st]++;
            first = first.compareTo(o.getString("add_time")) < 0 ? first : o.getString("add_time");
            if (state == 0 || state == st || state == 4 && st < 3) {
                JSONObject r = new JSONObject(true);
                r.put("id", o.getIntValue("id"));
                r.put("newid", o.getString("id"));
                r.put("state", st);
                r.put("servicetitle", p == null ? "" : p.getString("name"));
                r.put("buynum", o.getIntValue("count"));
                r.put("remark", o.getString("remark"));
                r.put("addtime", o.getString("add_time"));
                r.put("accepttime", o.getString("accept_time") == null ? "" : o.getString("accept_time"));
                r.put("overtime", o.getString("end_time") == null ? "" : o.getString("end_time"));
                r.put("lcardcode", o.getString("card_no"));
                r.put("roomcode", o.getString("room_no"));
                r.put("serviceadmincode", o.getString("accepter") == null ? "" : o.getString("accepter"));
                r.put("presentsadmincode", o.getString("maker") == null ? "" : o.getString("maker"));
                out.add(r);
            }
        }
        JSONObject d = page(call, out);
        d.put("notbeginnum", counts[1]);
        d.put("notendnum", counts[2]);
        d.put("endnum", counts[3]);
        d.put("adddate", first);
        d.put("enddate", now());
        return d;
    }

    private static JSONObject productionOrder(ShopModel m, String id, int state, String refusal) throws StubServer.ApiError {
        JSONObject o = m.row("production_orders", "id", id.trim());
        if (o == null || o.getIntValue("state") != state) {
            throw new StubServer.ApiError(-100, o == null ? "出品单不存在" : refusal);
        }
        return o;
    }

    static Object acceptProduction(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject o = productionOrder(m, call.str("caterinfoid"), 1, "该出品单已接单");
        o.put("state", 2);
        o.put("accept_time", now());
        o.put("accepter", call.session.account.getString("employee_no"));
        JSONObject d = new JSONObject(true);
        d.put("caterinfoid", o.getIntValue("id"));
        d.put("accepttime", o.getString("accept_time"));
        return d;
    }

    /** caterinfoid holds one or more newids, comma separated; each must be accepted first. */
    static Object finishProduction(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        for (String id : call.str("caterinfoid").split(",")) {
            productionOrder(m, id, 2, "请先接单再出品");
        }
        for (String id : call.str("caterinfoid").split(",")) {
            JSONObject o = m.row("production_orders", "id", id.trim());
            o.put("state", 3);
            o.put("end_time", now());
            o.put("maker", call.session.account.getString("employee_no"));
        }
        return null;
    }

    /** Sends each order's ticket to its production point's printer (else the front desk's); kept in print_jobs. */
    static Object printProduction(ShopModel m, StubServer.Call call, String ids) throws StubServer.ApiError {
        for (String id : ids.split(",")) {
            JSONObject o = m.row("production_orders", "id", id.trim());
            if (o == null) {
                throw new StubServer.ApiError(-100, "出品单不存在");
            }
            JSONObject p = m.row("projects", "project_id", o.getIntValue("project_id"));
            JSONObject printer = m.row("printers", "production_id", p.getIntValue("production_id"));
            printer = printer == null ? m.row("printers", "kind", "receipt") : printer;
            JSONObject job = new JSONObject(true);
            job.put("printer_id", printer.getIntValue("printer_id"));
            job.put("time", now());
            job.put("text", "出品单 " + o.getIntValue("id") + "\n锁牌：" + o.getString("card_no") + " 位置：" + o.getString("room_no")
                    + "\n" + p.getString("name") + " x" + o.getIntValue("count") + "\n备注：" + o.getString("remark"));
            m.table("print_jobs").add(job);
        }
        return null;
    }

    // ---- shift hand-over: "handovers" rows; a shift holds the pay orders paid since the last one ----

    static JSONObject lastHandOver(ShopModel m) {
        JSONArray t = m.table("handovers");
        return t.isEmpty() ? null : t.getJSONObject(t.size() - 1);
    }

    /** The open shift as a hand-over row: pays and refunds since the last hand-over, its balance carried. */
    static JSONObject currentShift(ShopModel m) {
        JSONObject last = lastHandOver(m);
        String begin = last == null ? "" : last.getString("end");
        JSONObject shift = new JSONObject(true);
        JSONArray pays = new JSONArray();
        JSONArray repays = new JSONArray();
        for (JSONObject o : m.rows("pay_orders", null, null)) {
            String time = o.getString("pay_time") == null ? o.getString("add_time") : o.getString("pay_time");
            String state = o.getString("state");
            if (time != null && time.compareTo(begin) > 0 && o.getJSONArray("pays") != null
                    && ("paid".equals(state) || "settled".equals(state) || "refunded".equals(state))) {
                ("refunded".equals(state) ? repays : pays).addAll(o.getJSONArray("pays"));
            }
        }
        shift.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        shift.put("begin", last == null ? now() : last.getString("end"));
        shift.put("end", now());
        shift.put("balance", last == null ? 0 : last.getDoubleValue("leavemoney"));
        shift.put("change", 0);
        shift.put("pays", pays);
        shift.put("repays", repays);
        shift.put("handovermoney", sum(pays) - sum(repays));
        shift.put("leavemoney", shift.getDoubleValue("balance"));
        return shift;
    }

    static double sum(JSONArray pays) {
        double total = 0;
        for (Object p : pays) {
            total += ((JSONObject) p).getDoubleValue("money");
        }
        return total;
    }

    /** Pays of one kind summed by pay code, in the PaylistBean/TotallistBean form. */
    static JSONArray payList(JSONArray pays, double sign) {
        java.util.Map<Integer, JSONObject> byCode = new java.util.LinkedHashMap<>();
        for (Object o : pays) {
            JSONObject p = (JSONObject) o;
            JSONObject row = byCode.computeIfAbsent(p.getIntValue("pay_code"), code -> {
                JSONObject r = new JSONObject(true);
                r.put("PayTypeID", code);
                r.put("PayTypeTitle", p.getString("title"));
                r.put("Symbol", "￥");
                r.put("MoneyTitle", p.getString("title"));
                r.put("PayPrice", 0.0);
                r.put("RealPrice", 0.0);
                r.put("PayNum", 0);
                return r;
            });
            row.put("PayPrice", row.getDoubleValue("PayPrice") + sign * p.getDoubleValue("money"));
            row.put("RealPrice", row.getDoubleValue("PayPrice"));
            row.put("PayNum", row.getIntValue("PayNum") + 1);
        }
        return new JSONArray(new java.util.ArrayList<>(byCode.values()));
    }

    /** A hand-over row (kept or open) as HandOverInfo {handoverinfo: {...}}. */
    static Object handOverInfo(JSONObject h) {
        JSONArray pays = h.getJSONArray("pays");
        JSONArray repays = h.getJSONArray("repays");
        JSONArray all = new JSONArray();
        all.addAll(pays);
        for (Object o : repays) {
            JSONObject r = new JSONObject(true);
            r.putAll((JSONObject) o);
            r.put("money", -r.getDoubleValue("money"));
            all.add(r);
        }
        JSONObject i = new JSONObject(true);
        i.put("handoverDate", h.getString("date"));
        i.put("firsthandoverDate", h.getString("date"));
        i.put("begintime", h.getString("begin"));
        i.put("endtime", h.getString("end"));
        i.put("datecount", 0);
        i.put("balance", h.getDoubleValue("balance"));
        i.put("ondutymoney", sum(pays));
        i.put("ondutyrepaymoney", sum(repays));
        i.put("totalmoney", sum(pays) - sum(repays));
        i.put("ondutychange", h.getDoubleValue("change"));
        i.put("handovermoney", h.getDoubleValue("handovermoney"));
        i.put("leavemoney", h.getDoubleValue("leavemoney"));
        i.put("ToAdminCode", h.getString("successor") == null ? "" : h.getString("successor"));
        i.put("paylist", payList(pays, 1));
        i.put("repaylist", payList(repays, 1));
        i.put("totallist", payList(all, 1));
        i.put("PayNum", pays.size());
        i.put("RePayNum", repays.size());
        JSONObject d = new JSONObject(true);
        d.put("handoverinfo", i);
        return d;
    }

    /** Bills still waiting for an online payment (DutyClassUnpayListInfo); they hold the hand-over up. */
    static Object unpaidOrders(ShopModel m) {
        JSONArray tips = new JSONArray();
        for (JSONObject o : m.rows("pay_orders", "state", "unpaid")) {
            JSONObject t = new JSONObject(true);
            t.put("Addtime", o.getString("add_time"));
            t.put("Name", "锁牌 " + String.join("、", o.getJSONArray("cards").toJavaList(String.class)));
            t.put("OrderType", o.getIntValue("id"));
            t.put("UcardID", o.getIntValue("member_id"));
            t.put("Value", "￥" + o.getString("sale_price"));
            tips.add(t);
        }
        JSONObject d = new JSONObject(true);
        d.put("TipsList", tips);
        return d;
    }

    /** Closes the open shift; a successor named must give his password. */
    static Object handOver(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject para = com.alibaba.fastjson.JSON.parseObject(call.str("HandOverPara"));
        String successor = "";
        if (para.getIntValue("ishaveperson") == 1) {
            JSONObject to = m.row("accounts", "employee_no", para.getString("Successor"));
            to = to == null ? m.accountByTelephone(para.getString("Successor")) : to;
            if (to == null || !to.getString("password").equals(para.getString("PassWord"))) {
                throw new StubServer.ApiError(-1, "接班人账号或密码错误");
            }
            successor = to.getString("employee_no");
        }
        JSONObject h = currentShift(m);
        double total = sum(h.getJSONArray("pays")) - sum(h.getJSONArray("repays"));
        h.put("id", lastHandOver(m) == null ? 1 : lastHandOver(m).getIntValue("id") + 1);
        h.put("admin", call.session.account.getString("employee_no"));
        h.put("successor", successor);
        h.put("change", para.getDoubleValue("ondutychange"));
        h.put("handovermoney", para.getDoubleValue("handovermoney"));
        h.put("leavemoney", total + h.getDoubleValue("change") + h.getDoubleValue("balance") - h.getDoubleValue("handovermoney"));
        m.table("handovers").add(h);
        JSONObject d = new JSONObject(true);
        d.put("HandOverID", h.getIntValue("id"));
        return d;
    }

    static Object handOverList(ShopModel m, StubServer.Call call) {
        List<JSONObject> rows = m.rows("handovers", null, null);
        java.util.Collections.reverse(rows);
        int size = Math.max(1, call.integer("PageSize", 20));
        int from = (Math.max(1, call.integer("PageID", 1)) - 1) * size;
        JSONArray list = new JSONArray();
        for (JSONObject h : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            JSONObject to = m.row("accounts", "employee_no", h.getString("successor"));
            JSONObject r = new JSONObject(true);
            r.put("AddTime", h.getString("end"));
            r.put("EndCashPrice", h.getDoubleValue("leavemoney"));
            r.put("ScheduReturnPrice", sum(h.getJSONArray("pays")) - sum(h.getJSONArray("repays")));
            r.put("HandOverID", h.getIntValue("id"));
            r.put("ShopID", m.shop().getIntValue("shop_id"));
            r.put("ToAdminCode", h.getString("successor"));
            r.put("ToAdminName", to == null ? "" : to.getString("nick_name"));
            list.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("handoverlist", list);
        return d;
    }

    static Object handOverDetail(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject h = m.row("handovers", "id", call.integer("HandOverID", 0));
        if (h == null) {
            throw new StubServer.ApiError(-1, "交班记录不存在");
        }
        return handOverInfo(h);
    }

    // ---- customer rating by QR: a card's open order (orders.id = orderlcardid) and its served items ----

    static String cardOpenTime(ShopModel m, JSONObject order) {
        String first = "";
        for (JSONObject i : m.rows("order_items", "order_id", order.getIntValue("id"))) {
            first = first.isEmpty() || i.getString("time").compareTo(first) < 0 ? i.getString("time") : first;
        }
        return first;
    }

    /** LcardInfo rows of the cards whose open orders sit in the room. */
    static Object roomCards(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject o : m.rows("orders", "room_no", call.str("room_code"))) {
            JSONObject r = new JSONObject(true);
            r.put("ticketNum", o.getString("card_no"));
            r.put("orderlcardid", o.getIntValue("id"));
            r.put("orderlcardaddtime", cardOpenTime(m, o));
            list.add(r);
        }
        return list;
    }

    /** IsProjInTheCardInfo of one card's order. */
    static Object cardById(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject o = m.row("orders", "id", call.integer("orderlcardid", 0));
        if (o == null) {
            throw new StubServer.ApiError(-100, "锁牌不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("ticketnum", o.getString("card_no"));
        d.put("orderlcardid", o.getIntValue("id"));
        d.put("orderlcardaddtime", cardOpenTime(m, o));
        d.put("peercode", "");
        return d;
    }

    /**
     * The page the customer's phone opens from the QR code: the card's served items with a rating
     * form per technician. A submitted form (tech_no, score 1-5, content) is kept in "evaluations".
     */
    static Object evaluatePage(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject o = m.row("orders", "id", call.integer("lcard_id", 0));
        if (o == null || !o.getString("card_no").equals(call.str("lcard_code"))) {
            throw new StubServer.ApiError(-1, "锁牌不存在或已结账");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>服务评价</title></head><body>");
        html.append("<h2>").append(HomeApi.escape(m.shop().getString("shop_name"))).append(" 服务评价</h2><p>锁牌：")
                .append(HomeApi.escape(o.getString("card_no"))).append("</p>");
        int score = call.integer("score", 0);
        if (!call.str("tech_no").isEmpty()) {
            if (score < 1 || score > 5) {
                html.append("<p>请选择 1 到 5 星</p>");
            } else {
                JSONObject e = new JSONObject(true);
                e.put("id", m.table("evaluations").size() + 1);
                e.put("order_id", o.getIntValue("id"));
                e.put("card_no", o.getString("card_no"));
                e.put("tech_no", call.str("tech_no"));
                e.put("score", score);
                e.put("content", call.str("content"));
                e.put("time", now());
                m.table("evaluations").add(e);
                html.append("<p>感谢您的评价！</p>");
            }
        }
        for (JSONObject i : m.rows("order_items", "order_id", o.getIntValue("id"))) {
            JSONObject p = m.row("projects", "project_id", i.getIntValue("project_id"));
            JSONObject t = m.row("technicians", "tech_no", i.getString("tech_no"));
            html.append("<div><p>").append(HomeApi.escape(p == null ? "" : p.getString("name")));
            if (t != null) {
                html.append(" 技师 ").append(HomeApi.escape(t.getString("tech_no"))).append(" ").append(HomeApi.escape(t.getString("name")));
                for (JSONObject e : m.rows("evaluations", "order_id", o.getIntValue("id"))) {
                    if (t.getString("tech_no").equals(e.getString("tech_no"))) {
                        html.append(" 已评价 ").append(e.getIntValue("score")).append(" 星");
                    }
                }
                html.append("</p><form method=\"get\"><input type=\"hidden\" name=\"shop_id\" value=\"").append(call.str("shop_id"))
                        .append("\"><input type=\"hidden\" name=\"lcard_code\" value=\"").append(HomeApi.escape(o.getString("card_no")))
                        .append("\"><input type=\"hidden\" name=\"lcard_id\" value=\"").append(o.getIntValue("id"))
                        .append("\"><input type=\"hidden\" name=\"tech_no\" value=\"").append(HomeApi.escape(t.getString("tech_no")))
                        .append("\"><select name=\"score\"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select>")
                        .append("<input name=\"content\" placeholder=\"说点什么\"><button>提交评价</button></form>");
            }
            html.append("</div>");
        }
        return html.append("</body></html>").toString();
    }
}
