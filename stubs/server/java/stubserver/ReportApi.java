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
}
