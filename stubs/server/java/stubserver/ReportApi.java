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
    /** Ticket type of the shift hand-over slip (UnDutyClassFragment prints type 14). */
    static final int TICKET_HAND_OVER = 14;

    private ReportApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/hos_app/v1/total/total_business_list", true, call -> businessTotals(m, call));
        s.page("h5/BusinessStatisticsDetailsNew.aspx", false, call -> reportPage(m, call, "h5/BusinessStatisticsDetailsNew.aspx", "收银统计"));
        s.page("h5/CustormTraffic.aspx", false, call -> reportPage(m, call, "h5/CustormTraffic.aspx", "客流统计"));
        s.page("h5/itemRecord.aspx", false, call -> reportPage(m, call, "h5/itemRecord.aspx", "项目销售统计"));
        s.page("h5/techRecord.aspx", false, call -> reportPage(m, call, "h5/techRecord.aspx", "技师上钟统计"));
        s.page("h5/MemberStatistic.aspx", false, call -> reportPage(m, call, "h5/MemberStatistic.aspx", "会员统计"));
        s.page("h5/StoreSalesStatisticsNew.aspx", false, call -> reportPage(m, call, "h5/StoreSalesStatisticsNew.aspx", "新增业务统计"));
        s.page("h5/BusinessReportAnalyze.aspx", false, call -> reportPage(m, call, "h5/BusinessReportAnalyze.aspx", "营业分析"));
        s.page("h5/ClientAnalyze.aspx", false, call -> reportPage(m, call, "h5/ClientAnalyze.aspx", "客户分析"));
        s.page("h5/report.aspx", false, call -> reportPage(m, call, "h5/report.aspx", "排行榜"));
        s.page("h5/ResultsStatisic.aspx", false, call -> reportPage(m, call, "h5/ResultsStatisic.aspx", "业绩统计"));
        s.path("api/oa/audiolist.aspx", true, call -> auditList(m, call));
        s.path("api/oa/audio.aspx", true, call -> audit(m, call));
        s.path("api/classes/class_on.aspx", true, call -> classCard(m, call, true));
        s.path("api/classes/class_off.aspx", true, call -> classCard(m, call, false));
        s.path("api/production/order_caterinfo.aspx", true, call -> productionOrders(m, call));
        s.path("api/production/order_caterinfo_begin.aspx", true, call -> acceptProduction(m, call));
        s.path("api/production/order_caterinfo_end.aspx", true, call -> finishProduction(m, call));
        s.path("api/production/order_caterinfo_printer.aspx", true, call -> printProduction(m, call, call.str("caterinfoid")));
        // printtype 1 prints production orders (UnCompleteProductionFragment); the others print order items.
        s.path("api2.2.1/production/orderprint.aspx", true, call -> call.integer("printtype", 0) == 1
                ? printProduction(m, call, call.str("idlist")) : ClockRoomApi.printItems(m, call));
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
    /** Each ordered item of a production point's goods gets its production order (waiting, or finished if served). */
    static void syncProductionOrders(ShopModel m) {
        JSONArray orders = m.table("production_orders");
        int last = 0;
        java.util.Set<String> items = new java.util.HashSet<>();
        for (JSONObject o : m.rows("production_orders", null, null)) {
            last = Math.max(last, o.getIntValue("id"));
            items.add(o.getString("item_id"));
        }
        for (JSONObject i : m.rows("order_items", null, null)) {
            JSONObject p = m.row("projects", "project_id", i.getIntValue("project_id"));
            if (p == null || p.getIntValue("production_id") == 0 || items.contains(i.getString("item_id"))) {
                continue;
            }
            JSONObject card = m.row("orders", "id", i.getIntValue("order_id"));
            JSONObject o = new JSONObject(true);
            o.put("id", ++last);
            o.put("item_id", i.getIntValue("item_id"));
            o.put("project_id", p.getIntValue("project_id"));
            o.put("count", Math.max(1, i.getIntValue("count")));
            o.put("card_no", i.getString("card_no"));
            o.put("room_no", card == null ? "" : card.getString("room_no"));
            o.put("remark", "");
            o.put("state", "done".equals(i.getString("state")) ? 3 : 1);
            o.put("add_time", i.getString("time"));
            orders.add(o);
        }
    }

    static Object productionOrders(ShopModel m, StubServer.Call call) {
        syncProductionOrders(m);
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
            JSONObject item = m.row("order_items", "item_id", o.getIntValue("item_id"));
            if (item != null) {
                item.put("state", "done");
            }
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

    /** The hand-over slip's lines (the ticket printed for HandOverID bill). */
    static List<String> handOverLines(ShopModel m, String bill) throws StubServer.ApiError {
        JSONObject h = m.row("handovers", "id", bill);
        if (h == null) {
            throw new StubServer.ApiError(-100, "交班记录不存在");
        }
        List<String> lines = new java.util.ArrayList<>();
        lines.add(m.shop().getString("shop_name"));
        lines.add("交班单  " + h.getString("date"));
        lines.add("当班时间：" + h.getString("begin") + " ~ " + h.getString("end"));
        lines.add("交班人：" + h.getString("admin") + "  接班人：" + h.getString("successor"));
        for (Object o : payList(h.getJSONArray("pays"), 1)) {
            lines.add(((JSONObject) o).getString("PayTypeTitle") + "：" + money(((JSONObject) o).getDoubleValue("PayPrice")));
        }
        lines.add("反结账：" + money(sum(h.getJSONArray("repays"))));
        lines.add("前班结余：" + money(h.getDoubleValue("balance")) + "  当班零钱：" + money(h.getDoubleValue("change")));
        lines.add("上交营业款：" + money(h.getDoubleValue("handovermoney")) + "  结余：" + money(h.getDoubleValue("leavemoney")));
        return lines;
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

    // ---- customer rating by QR: a hand card (orderlcardid = lock_cards.card_id) and its open bill's items ----

    static String cardOpenTime(ShopModel m, JSONObject order) {
        String first = "";
        for (JSONObject i : order == null ? new java.util.ArrayList<JSONObject>() : m.rows("order_items", "order_id", order.getIntValue("id"))) {
            first = first.isEmpty() || i.getString("time").compareTo(first) < 0 ? i.getString("time") : first;
        }
        return first;
    }

    /** LcardInfo rows of the hand cards issued to the room. */
    static Object roomCards(ShopModel m, StubServer.Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject c : m.rows("lock_cards", "room_no", call.str("room_code"))) {
            if ("issued".equals(c.getString("state"))) {
                JSONObject r = new JSONObject(true);
                r.put("ticketNum", c.getString("card_no"));
                r.put("orderlcardid", c.getIntValue("card_id"));
                r.put("orderlcardaddtime", cardOpenTime(m, PayApi.openOrder(m, c.getString("card_no"))));
                list.add(r);
            }
        }
        return list;
    }

    /** IsProjInTheCardInfo of one issued hand card. */
    static Object cardById(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject c = m.row("lock_cards", "card_id", call.integer("orderlcardid", 0));
        if (c == null || !"issued".equals(c.getString("state"))) {
            throw new StubServer.ApiError(-100, "锁牌不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("ticketnum", c.getString("card_no"));
        d.put("orderlcardid", c.getIntValue("card_id"));
        d.put("orderlcardaddtime", cardOpenTime(m, PayApi.openOrder(m, c.getString("card_no"))));
        d.put("peercode", "");
        return d;
    }

    /**
     * The page the customer's phone opens from the QR code: the card's served items with a rating
     * form per technician. A submitted form (tech_no, score 1-5, content) is kept in "evaluations".
     */
    static Object evaluatePage(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject c = m.row("lock_cards", "card_id", call.integer("lcard_id", 0));
        JSONObject o = c == null || !c.getString("card_no").equals(call.str("lcard_code")) ? null : PayApi.openOrder(m, c.getString("card_no"));
        if (o == null) {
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
                        .append("\"><input type=\"hidden\" name=\"lcard_id\" value=\"").append(c.getIntValue("card_id"))
                        .append("\"><input type=\"hidden\" name=\"tech_no\" value=\"").append(HomeApi.escape(t.getString("tech_no")))
                        .append("\"><select name=\"score\"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select>")
                        .append("<input name=\"content\" placeholder=\"说点什么\"><button>提交评价</button></form>");
            }
            html.append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    // ---- reports: figures of order_items (sales) and pay_orders (money taken) for a period ----

    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** The shop's business day: the day of its newest sale or payment (today when it has none). */
    static String businessDay(ShopModel m) {
        String last = "";
        for (JSONObject i : m.rows("order_items", null, null)) {
            last = i.getString("time") != null && i.getString("time").compareTo(last) > 0 ? i.getString("time") : last;
        }
        for (JSONObject p : m.rows("pay_orders", null, null)) {
            String t = p.getString("pay_time") == null ? p.getString("add_time") : p.getString("pay_time");
            last = t != null && t.compareTo(last) > 0 ? t : last;
        }
        return last.isEmpty() ? DAY.format(new Date()) : last.substring(0, 10);
    }

    static String shiftDay(String day, int days) {
        return java.time.LocalDate.parse(day).plusDays(days).toString();
    }

    /** A day given as yyyy-MM-dd or as milliseconds. */
    static String day(String v, String dflt) {
        if (v.matches("\\d{9,}")) {
            return DAY.format(new Date(Long.parseLong(v)));
        }
        return v.length() >= 10 ? v.substring(0, 10) : dflt;
    }

    static boolean within(String time, String[] period) {
        return time != null && time.length() >= 10 && time.substring(0, 10).compareTo(period[0]) >= 0
                && time.substring(0, 10).compareTo(period[1]) <= 0;
    }

    static List<JSONObject> sales(ShopModel m, String[] period) {
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject i : m.rows("order_items", null, null)) {
            if (within(i.getString("time"), period)) {
                out.add(i);
            }
        }
        return out;
    }

    static double amount(JSONObject item) {
        return item.getDoubleValue("price") * Math.max(1, item.getIntValue("count"));
    }

    /** The pays of the pay orders settled in the period. */
    static List<JSONObject> takings(ShopModel m, String[] period, boolean refunds) {
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject p : m.rows("pay_orders", null, null)) {
            String state = p.getString("state");
            boolean taken = "paid".equals(state) || "settled".equals(state);
            if ((refunds ? "refunded".equals(state) : taken) && p.getJSONArray("pays") != null
                    && within(p.getString("pay_time") == null ? p.getString("add_time") : p.getString("pay_time"), period)) {
                for (Object o : p.getJSONArray("pays")) {
                    JSONObject pay = new JSONObject(true);
                    pay.putAll((JSONObject) o);
                    pay.put("member", p.getIntValue("member_id") > 0);
                    out.add(pay);
                }
            }
        }
        return out;
    }

    /** BusinessStatisticsBean for toal_way 0 today, 1 yesterday, 2 last month, 3 this month, -1 start_time..end_time. */
    static Object businessTotals(ShopModel m, StubServer.Call call) {
        String today = businessDay(m);
        String month = today.substring(0, 8) + "01";
        String[] period;
        switch (call.integer("toal_way", 0)) {
            case 1: period = new String[] {shiftDay(today, -1), shiftDay(today, -1)}; break;
            case 2: period = new String[] {java.time.LocalDate.parse(month).minusMonths(1).toString(), shiftDay(month, -1)}; break;
            case 3: period = new String[] {month, today}; break;
            case -1: period = new String[] {day(call.str("start_time"), today), day(call.str("end_time"), today)}; break;
            default: period = new String[] {today, today};
        }
        double projects = 0;
        double products = 0;
        int clocks = 0;
        java.util.Set<Integer> orders = new java.util.HashSet<>();
        for (JSONObject i : sales(m, period)) {
            JSONObject p = m.row("projects", "project_id", i.getIntValue("project_id"));
            if (p != null && p.getIntValue("production_id") > 0) {
                products += amount(i);
            } else {
                projects += amount(i);
            }
            clocks += i.getString("tech_no") == null || i.getString("tech_no").isEmpty() ? 0 : 1;
            orders.add(i.getIntValue("order_id"));
        }
        JSONObject d = new JSONObject(true);
        d.put("performance_price", projects + products);
        d.put("project_price", projects);
        d.put("product_price", products);
        d.put("recharge_price", 0);
        d.put("submit_price", 0);
        d.put("card_submit", 0);
        d.put("project_submit_price", 0);
        d.put("product_submit_price", 0);
        d.put("customer_order_count", orders.size());
        d.put("average_price", orders.isEmpty() ? 0 : (projects + products) / orders.size());
        d.put("number_times", clocks);
        d.put("customer_times", 0);
        d.put("call_times", 0);
        d.put("enter_customer_times", orders.size());
        return d;
    }

    /** Adds value to the row named key of a grouped table (count, amount). */
    static void tally(java.util.Map<String, double[]> rows, String key, double amount) {
        double[] r = rows.computeIfAbsent(key, k -> new double[2]);
        r[0]++;
        r[1] += amount;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static void table(StringBuilder html, String caption, String[] head, java.util.Map<String, double[]> rows, boolean ranked) {
        List<java.util.Map.Entry<String, double[]>> list = new java.util.ArrayList<>(rows.entrySet());
        if (ranked) {
            list.sort((a, b) -> Double.compare(b.getValue()[1], a.getValue()[1]));
        }
        html.append("<h3>").append(caption).append("</h3><table border=\"1\"><tr>");
        for (String h : head) {
            html.append("<th>").append(h).append("</th>");
        }
        html.append("</tr>");
        double count = 0;
        double total = 0;
        int rank = 0;
        for (java.util.Map.Entry<String, double[]> e : list) {
            html.append("<tr><td>").append(ranked ? ++rank + ". " : "").append(HomeApi.escape(e.getKey())).append("</td><td>")
                    .append((long) e.getValue()[0]).append("</td><td>").append(money(e.getValue()[1])).append("</td></tr>");
            count += e.getValue()[0];
            total += e.getValue()[1];
        }
        html.append("<tr><td>合计</td><td>").append((long) count).append("</td><td>").append(money(total)).append("</td></tr></table>");
    }

    /**
     * A report page for the asked period (begin, end; the business day when not given). The link
     * carries the caller's token, shop id and sign (md5 of token, shopid and key), as the app signs it.
     */
    static Object reportPage(ShopModel m, StubServer.Call call, String path, String title) throws StubServer.ApiError {
        ShopModel.Session session = m.session(call.str("token"));
        if (session == null || session.closed || session.superseded) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        String signed = "token=" + call.str("token") + "&shopid=" + call.str("shopid") + "&key=" + call.str("key");
        if (!call.str("shopid").equals(m.shop().getString("shop_id")) || !md5(signed).equalsIgnoreCase(call.str("sign"))) {
            throw new StubServer.ApiError(-1, "签名错误");
        }
        String today = businessDay(m);
        String[] period = {day(call.str("begin"), today), day(call.str("end"), day(call.str("begin"), today))};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h2>").append(HomeApi.escape(m.shop().getString("shop_name"))).append(" ").append(title)
                .append("</h2><form method=\"get\">");
        for (String k : new String[] {"token", "shopid", "sign", "key"}) {
            html.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(HomeApi.escape(call.str(k))).append("\">");
        }
        html.append("<input type=\"date\" name=\"begin\" value=\"").append(period[0]).append("\"> 至 <input type=\"date\" name=\"end\" value=\"")
                .append(period[1]).append("\"><button>查询</button></form><p>统计日期：").append(period[0]).append(" 至 ").append(period[1]).append("</p>");
        java.util.Map<String, double[]> a = new java.util.LinkedHashMap<>();
        java.util.Map<String, double[]> b = new java.util.LinkedHashMap<>();
        String[] head = {"名称", "数量", "金额"};
        switch (path) {
            case "h5/BusinessStatisticsDetailsNew.aspx":
                takings(m, period, false).forEach(p -> tally(a, p.getString("title"), p.getDoubleValue("money")));
                takings(m, period, true).forEach(p -> tally(b, p.getString("title"), p.getDoubleValue("money")));
                table(html, "收款", new String[] {"支付方式", "笔数", "金额"}, a, false);
                table(html, "反结账", new String[] {"支付方式", "笔数", "金额"}, b, false);
                break;
            case "h5/CustormTraffic.aspx":
            case "h5/BusinessReportAnalyze.aspx":
                java.util.Map<Integer, Double> bills = new java.util.TreeMap<>();
                java.util.Map<Integer, String> first = new java.util.TreeMap<>();
                for (JSONObject i : sales(m, period)) {
                    String t = first.get(i.getIntValue("order_id"));
                    first.put(i.getIntValue("order_id"), t == null || i.getString("time").compareTo(t) < 0 ? i.getString("time") : t);
                    bills.merge(i.getIntValue("order_id"), amount(i), Double::sum);
                    tally(b, i.getString("time").substring(0, 10), amount(i));
                }
                for (java.util.Map.Entry<Integer, String> e : first.entrySet()) {
                    JSONObject o = m.row("orders", "id", e.getKey());
                    JSONObject room = o == null ? null : m.row("rooms", "room_no", o.getString("room_no"));
                    JSONObject type = room == null ? null : m.row("room_types", "room_type_id", room.getIntValue("room_type_id"));
                    tally(a, path.contains("Custorm") ? (type == null ? "其他" : type.getString("room_type_name"))
                            : e.getValue().substring(0, 10), bills.get(e.getKey()));
                }
                if (path.contains("Custorm")) {
                    table(html, "进场客人（按房型）", new String[] {"房型", "客人数", "消费额"}, a, false);
                } else {
                    table(html, "每日营业额", new String[] {"日期", "消费项数", "营业额"}, b, false);
                    table(html, "每日客单", new String[] {"日期", "客单数", "消费额"}, a, false);
                }
                break;
            case "h5/itemRecord.aspx":
            case "h5/StoreSalesStatisticsNew.aspx":
                for (JSONObject i : sales(m, period)) {
                    JSONObject p = m.row("projects", "project_id", i.getIntValue("project_id"));
                    JSONObject type = p == null ? null : m.row("commodity_types", "ID", p.getIntValue("commodity_type_id"));
                    tally(a, path.startsWith("h5/item") ? (p == null ? "其他" : p.getString("name")) : type == null ? "其他" : type.getString("Title"), amount(i));
                }
                table(html, path.startsWith("h5/item") ? "项目销售" : "业务类别", new String[] {"项目", "数量", "金额"}, a, false);
                break;
            case "h5/techRecord.aspx":
            case "h5/report.aspx":
                for (JSONObject i : sales(m, period)) {
                    JSONObject t = m.row("technicians", "tech_no", i.getString("tech_no"));
                    JSONObject p = m.row("projects", "project_id", i.getIntValue("project_id"));
                    if (t != null) {
                        tally(a, t.getString("tech_no") + " " + t.getString("name"), amount(i));
                    }
                    tally(b, p == null ? "其他" : p.getString("name"), amount(i));
                }
                boolean ranked = path.equals("h5/report.aspx");
                table(html, ranked ? "技师业绩排行" : "技师上钟", new String[] {"技师", "上钟数", "业绩"}, a, ranked);
                if (ranked) {
                    table(html, "项目销售排行", head, b, true);
                }
                break;
            case "h5/MemberStatistic.aspx":
                for (JSONObject mem : m.rows("members", null, null)) {
                    JSONObject type = m.row("member_card_types", "card_type_id", mem.getIntValue("card_type_id"));
                    tally(a, type == null ? "其他" : type.getString("card_type_name"), mem.getDoubleValue("balance"));
                }
                table(html, "会员卡", new String[] {"卡类型", "会员数", "卡内余额"}, a, false);
                break;
            case "h5/ClientAnalyze.aspx":
                takings(m, period, false).forEach(p -> tally(a, p.getBooleanValue("member") ? "会员" : "散客", p.getDoubleValue("money")));
                table(html, "客户构成", new String[] {"客户", "付款笔数", "金额"}, a, false);
                break;
            default:
                String me = session.account.getString("employee_no");
                for (JSONObject h : m.rows("handovers", "admin", me)) {
                    if (within(h.getString("end"), period)) {
                        tally(a, "交班收款", sum(h.getJSONArray("pays")) - sum(h.getJSONArray("repays")));
                    }
                }
                for (JSONObject o : m.rows("production_orders", "maker", me)) {
                    if (within(o.getString("end_time"), period)) {
                        tally(a, "出品", 0);
                    }
                }
                for (JSONObject o : m.rows("clock_off_audits", "approver", me)) {
                    if (within(o.getString("approve_date"), period)) {
                        tally(a, "下钟审核", 0);
                    }
                }
                html.append("<p>").append(HomeApi.escape(session.account.getString("nick_name"))).append(" 工号 ").append(me).append("</p>");
                table(html, "我的业绩", head, a, false);
        }
        // The shop's place: the page's bridge (window.contact, code 104 "lng,lat") opens the app's map.
        String place = "{&quot;code&quot;:104,&quot;value&quot;:&quot;" + m.shop().getString("lng") + "," + m.shop().getString("lat") + "&quot;,&quot;id&quot;:0}";
        html.append("<p>门店地址：").append(HomeApi.escape(m.shop().getString("address")))
                .append(" <a href=\"javascript:void(0)\" onclick=\"contact.call('").append(place).append("')\">查看地图</a></p>");
        return html.append("</body></html>").toString();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
