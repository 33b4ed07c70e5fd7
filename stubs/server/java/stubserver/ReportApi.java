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
}
