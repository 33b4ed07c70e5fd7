// Stands in for the backend's account, settings, printing and update calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import java.time.LocalDate;
import java.time.Period;

/**
 * The account side: password, profile, phone binding, settings pages, printers and tickets, app
 * update. An SMS code (auth_type 1 forgotten password, 2 new phone) is kept in the runtime table
 * auth_codes and printed as "SMS to PHONE: CODE"; codes are the ones the screens check.
 */
final class AccountApi {
    static final int AUTH_CODE_WRONG = 51001;
    static final int RESET_REFUSED = 25002;
    static final int OLD_PASSWORD_WRONG = 180030701;
    static final int BIND_CODE_WRONG = 180030601;
    static final int PHONE_TAKEN = 180030602;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/admininfo/admin_auth_code.aspx", false, call -> sendAuthCode(m, call));
        s.path("api/hos_app/v1/user/check_authcode", false, call -> checkAuthCode(m, call));
        s.path("api/admininfo/new_password.aspx", false, call -> newPassword(m, call));
        s.path("api/admininfo/change_pwd.aspx", true, call -> changePassword(call));
        s.path("api/admininfo/modify_admin_info.aspx", true, call -> modifyInfo(call));
        s.path("api/city_list.aspx", true, call -> ShopDictApi.project(m.table("cities"), "id", "city"));
        s.path("api/admininfo/change_mobile.aspx", true, call -> changeMobile(m, call));
        s.page("h5/about.aspx", false, call -> aboutPage(m, call));
        s.page("wordpress/autologon.php", false, call -> helpPage(m));
        s.path("api/feedback.aspx", true, call -> feedback(m, call));
        s.page("apk/magician.apk", false, call -> apk(m));
        s.path("api/error.aspx", false, call -> errorLog(m, call));
        s.method("API.shopManager.ShopDataDelete", true, call -> deleteMemberData(m, call));
        s.method("API.basedatas.ShopPrinterListGet", true, call -> printers(m));
        s.method("API.basedatas.AdminPrinterGet", true, call -> adminPrinter(m, call));
        s.method("API.basedatas.AdminPrintAdd", true, call -> choosePrinter(m, call));
        s.method("API.basedatas.AdminTicketGet", true, call -> ticketSetting(m, call));
        s.method("API.Ticket.TicketPrint", true, call -> printTicket(m, call, call.str("paynumber"), call.integer("tickettype", 0)));
        s.method("API.Ticket.TicketPngImageGet", true, call -> ticketImage(m, call));
        s.method("API.Ticket.ProductionTicketPrint", true,
                call -> printProduction(m, call, call.str("paynumber"), call.integer("tickettype", 0)));
        s.method("API.Ticket.ProductionTicketPrintForAPP", true,
                call -> printProduction(m, call, call.str("idlist"), call.integer("printtype", 0)));
    }

    private static JSONObject authRow(ShopModel m, String phone, int type) {
        for (JSONObject r : m.rows("auth_codes", "telephone", phone)) {
            if (r.getIntValue("type") == type) {
                return r;
            }
        }
        return null;
    }

    /** Texts a six-digit code to phone_num: to a known account (type 1) or to a phone to bind (type 2). */
    static Object sendAuthCode(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        return text(m, call, call.str("phone_num"), call.integer("auth_type", 0));
    }

    private static Object text(ShopModel m, StubServer.Call call, String phone, int type) throws StubServer.ApiError {
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(-100, "手机号格式不正确");
        }
        if (type == 1 && m.accountByTelephone(phone) == null) {
            throw new StubServer.ApiError(-100, "该手机号未注册");
        }
        JSONObject row = authRow(m, phone, type);
        if (row == null) {
            row = new JSONObject(true);
            row.put("telephone", phone);
            row.put("type", type);
            m.table("auth_codes").add(row);
        }
        row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        row.remove("token");
        System.out.println("SMS to " + phone + ": " + row.getString("code"));
        call.msg = "验证码已发送";
        return null;
    }

    /**
     * Type 0 texts a code (kind 3) to the caller's own phone; type 1 with that code wipes the
     * shop's members that joined up to DelDate (all of them when no date is given).
     */
    static Object deleteMemberData(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String phone = call.session.account.getString("telephone");
        if (!phone.equals(call.str("Mobile"))) {
            throw new StubServer.ApiError(-100, "手机号与登录账号不符");
        }
        if (call.integer("Type", 0) == 0) {
            return text(m, call, phone, 3);
        }
        JSONObject row = authRow(m, phone, 3);
        if (row == null || !row.getString("code").equals(call.str("Code"))) {
            throw new StubServer.ApiError(-100, "验证码不正确");
        }
        m.table("auth_codes").remove(row);
        String until = call.str("DelDate");
        int before = m.table("members").size();
        m.table("members").removeIf(o -> until.isEmpty() || ((JSONObject) o).getString("created") == null
                || ((JSONObject) o).getString("created").compareTo(until) <= 0);
        JSONObject d = new JSONObject(true);
        d.put("Deleted", before - m.table("members").size());
        call.msg = "已清空" + d.getIntValue("Deleted") + "位会员的数据";
        return d;
    }

    /** A right code is swapped for a one-time token that new_password takes in its place. */
    static Object checkAuthCode(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject row = authRow(m, call.str("telephone"), call.integer("auth_type", 1));
        if (row == null || !row.getString("code").equals(call.str("auth_code"))) {
            throw new StubServer.ApiError(AUTH_CODE_WRONG, "验证码不正确");
        }
        row.put("token", Long.toHexString(RANDOM.nextLong()));
        JSONObject d = new JSONObject(true);
        d.put("token", row.getString("token"));
        return d;
    }

    static Object newPassword(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject row = authRow(m, call.str("user_no"), 1);
        JSONObject account = m.accountByTelephone(call.str("user_no"));
        boolean shop = false;
        for (JSONObject g : m.groupShops()) {
            shop |= g.getString("shop_code").equals(call.str("shopcode"));
        }
        if (row == null || account == null || !shop || !call.str("auth_code").equals(row.getString("token"))) {
            throw new StubServer.ApiError(RESET_REFUSED, "验证失败，请重新获取验证码");
        }
        m.table("auth_codes").remove(row);
        account.put("password", call.str("new_pwd"));
        call.msg = "密码已重置";
        return null;
    }

    static Object changePassword(StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = call.session.account;
        if (!a.getString("telephone").equals(call.str("telephone")) || !a.getString("password").equals(call.str("old_pwd"))) {
            throw new StubServer.ApiError(OLD_PASSWORD_WRONG, "旧密码不正确");
        }
        a.put("password", call.str("new_pwd"));
        return null;
    }

    /** Changes what is given: sex_code 1/2, birthday (and the age from it), province as native place. */
    static Object modifyInfo(StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = call.session.account;
        int sex = call.integer("sex_code", -1);
        if (sex == 1 || sex == 2) {
            a.put("sex", sex);
        }
        if (!call.str("birthday").isEmpty()) {
            try {
                LocalDate birthday = LocalDate.parse(call.str("birthday"));
                a.put("birthday", birthday.toString());
                a.put("age", Period.between(birthday, LocalDate.now()).getYears());
            } catch (RuntimeException e) {
                throw new StubServer.ApiError(1, "生日格式不正确");
            }
        }
        if (!call.str("province").isEmpty()) {
            a.put("native_place", call.str("province"));
        }
        return null;
    }

    static Object changeMobile(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = call.session.account;
        String phone = call.str("new_telephone");
        JSONObject row = authRow(m, phone, 2);
        if (!a.getString("telephone").equals(call.str("old_telephone")) || row == null
                || !row.getString("code").equals(call.str("auth_code"))) {
            throw new StubServer.ApiError(BIND_CODE_WRONG, "验证码不正确");
        }
        if (m.accountByTelephone(phone) != null) {
            throw new StubServer.ApiError(PHONE_TAKEN, "该手机号已绑定其他账号");
        }
        m.table("auth_codes").remove(row);
        a.put("telephone", phone);
        return null;
    }

    /** The about page: the shop, its phone, the client's version and the latest one in the model. */
    static Object aboutPage(ShopModel m, StubServer.Call call) {
        JSONObject shop = m.shop();
        JSONObject latest = m.appVersion();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于</title></head><body><h2>"
                + HomeApi.escape(shop.getString("shop_name")) + "</h2><p>客服电话：" + HomeApi.escape(shop.getString("shop_phone"))
                + "</p><p>当前版本：" + HomeApi.escape(call.str("app_version")) + "，最新版本："
                + HomeApi.escape(latest.getString("version_name")) + "</p></body></html>";
    }

    /** The help centre: one entry per top-level module of the shop's purview tree. */
    static Object helpPage(ShopModel m) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帮助中心</title></head><body><h2>帮助中心</h2><ul>");
        for (JSONObject mod : m.rows("modules", "parent", 0)) {
            html.append("<li>").append(HomeApi.escape(mod.getString("name"))).append("</li>");
        }
        return html.append("</ul><p>更多问题请致电 ").append(HomeApi.escape(m.shop().getString("shop_phone")))
                .append("</p></body></html>").toString();
    }

    /** Keeps the caller's feedback (at most 140 characters, as the screen allows). */
    static Object feedback(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        String text = call.str("feedback");
        if (text.isEmpty() || text.length() > 140) {
            throw new StubServer.ApiError(1, "反馈内容为空或过长");
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", call.session.account.getIntValue("user_id"));
        row.put("feedback", text);
        row.put("op_os", call.integer("op_os", 0));
        m.table("feedbacks").add(row);
        call.msg = "反馈成功";
        return null;
    }

    // ---- printers and tickets: a print job is kept in the runtime table print_jobs ----

    /** PrintListInfo: the shop's printers. */
    static Object printers(ShopModel m) {
        JSONArray list = new JSONArray();
        for (Object o : m.table("printers")) {
            JSONObject p = (JSONObject) o;
            JSONObject out = new JSONObject(true);
            out.put("ID", p.getIntValue("printer_id"));
            out.put("PrinterName", p.getString("name"));
            out.put("PrinterCode", "P" + p.getIntValue("printer_id"));
            out.put("PrinterKey", p.getString("kind"));
            out.put("PrinterSize", 58);
            out.put("PrinterBrand", 1);
            out.put("ShopID", m.shopOf(null).getIntValue("shop_id"));
            list.add(out);
        }
        JSONObject d = new JSONObject(true);
        d.put("ShopPrinterList", list);
        return d;
    }

    private static JSONObject boundPrinter(ShopModel m, StubServer.Call call) {
        return m.row("printers", "printer_id", call.session.account.getIntValue("printer_id"));
    }

    /** CurrentPrintInfo: the printer the caller chose (PrinterID 0 when none). */
    static Object adminPrinter(ShopModel m, StubServer.Call call) {
        JSONObject p = boundPrinter(m, call);
        JSONObject r = new JSONObject(true);
        r.put("PrinterID", p == null ? 0 : p.getIntValue("printer_id"));
        r.put("PrinterName", p == null ? "" : p.getString("name"));
        r.put("PrintMethod", call.session.account.getIntValue("print_method"));
        JSONObject d = new JSONObject(true);
        d.put("Result", r);
        return d;
    }

    /** Binds the caller to a printer of the shop; PrinterID 0 unbinds. */
    static Object choosePrinter(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        int id = call.integer("PrinterID", -1);
        if (id != 0 && m.row("printers", "printer_id", id) == null) {
            throw new StubServer.ApiError(-100, "打印机不存在");
        }
        call.session.account.put("printer_id", id);
        call.session.account.put("print_method", call.integer("PrintMethod", 2));
        return null;
    }

    /** PrintTicketInfo: the shop's setting for one ticket type (a type without one is printed by hand, once). */
    static Object ticketSetting(ShopModel m, StubServer.Call call) {
        int type = call.integer("TicketType", 0);
        JSONObject t = m.row("ticket_types", "ticket_type", type);
        if (t == null) {
            t = new JSONObject();
            t.put("title", "小票");
            t.put("print_count", 1);
        }
        JSONObject info = new JSONObject(true);
        info.put("ID", type);
        info.put("TicketTypeID", type);
        info.put("TicketTitle", t.getString("title"));
        info.put("IsAutoPrint", t.getBooleanValue("auto_print"));
        info.put("PrintCount", t.getIntValue("print_count"));
        info.put("ShopID", m.shopOf(call.session).getIntValue("shop_id"));
        JSONObject d = new JSONObject(true);
        d.put("AdminTicketInfo", info);
        return d;
    }

    /** The ticket's lines: the items of the order, lock card or item ids the bill number names. */
    static List<String> ticketLines(ShopModel m, StubServer.Call call, String bill, int type) throws StubServer.ApiError {
        if (type == ReportApi.TICKET_HAND_OVER) {
            return ReportApi.handOverLines(m, bill);
        }
        List<String> ids = java.util.Arrays.asList(bill.split(","));
        JSONObject paid = m.row("pay_orders", "pay_number", bill);
        if (paid != null) { // a receipt: the items the payment settled
            ids = paid.getJSONArray("items").toJavaList(String.class);
        }
        JSONObject t = m.row("ticket_types", "ticket_type", type);
        List<String> lines = new ArrayList<>();
        lines.add(m.shopOf(call.session).getString("shop_name"));
        lines.add((t == null ? "小票" : t.getString("title")) + "  " + bill);
        double total = 0;
        for (Object o : m.table("order_items")) {
            JSONObject it = (JSONObject) o;
            if (ids.contains(it.getString("order_id")) || ids.contains(it.getString("card_no")) || ids.contains(it.getString("item_id"))) {
                JSONObject project = m.row("projects", "project_id", it.getIntValue("project_id"));
                double sum = it.getDoubleValue("price") * it.getIntValue("count");
                total += sum;
                lines.add((project == null ? "项目" : project.getString("name")) + " x" + it.getIntValue("count") + "  " + sum);
            }
        }
        if (lines.size() == 2) {
            throw new StubServer.ApiError(-100, "没有可打印的单据");
        }
        lines.add("合计：" + total);
        lines.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return lines;
    }

    private static Object keepJob(ShopModel m, JSONObject printer, int type, String bill, List<String> lines) {
        JSONObject job = new JSONObject(true);
        job.put("printer_id", printer.getIntValue("printer_id"));
        job.put("ticket_type", type);
        job.put("bill", bill);
        job.put("lines", lines);
        m.table("print_jobs").add(job);
        JSONObject d = new JSONObject(true);
        d.put("Result", printer.getString("name") + " 已打印");
        return d;
    }

    /** Prints a bill on the caller's printer (PrintSucessInfo). */
    static Object printTicket(ShopModel m, StubServer.Call call, String bill, int type) throws StubServer.ApiError {
        JSONObject printer = boundPrinter(m, call);
        if (printer == null) {
            throw new StubServer.ApiError(-100, "请先选择打印机");
        }
        return keepJob(m, printer, type, bill, ticketLines(m, call, bill, type));
    }

    /** Prints ordered items on the printer of each item's production point (kitchen, bar...). */
    static Object printProduction(ShopModel m, StubServer.Call call, String idList, int type) throws StubServer.ApiError {
        Object result = null;
        for (Object o : m.table("printers")) {
            JSONObject printer = (JSONObject) o;
            List<String> ids = new ArrayList<>();
            for (Object i : m.table("order_items")) {
                JSONObject it = (JSONObject) i;
                JSONObject project = m.row("projects", "project_id", it.getIntValue("project_id"));
                if (project != null && project.containsKey("production_id") && printer.containsKey("production_id")
                        && project.getIntValue("production_id") == printer.getIntValue("production_id")
                        && java.util.Arrays.asList(idList.split(",")).contains(it.getString("item_id"))) {
                    ids.add(it.getString("item_id"));
                }
            }
            if (!ids.isEmpty()) {
                result = keepJob(m, printer, type, String.join(",", ids), ticketLines(m, call, String.join(",", ids), type));
            }
        }
        if (result == null) {
            throw new StubServer.ApiError(-100, "没有需要出品的项目");
        }
        return result;
    }

    /** TicketImageInfo: the ticket drawn as a PNG, one band per line, base64 encoded. */
    static Object ticketImage(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        List<String> lines = ticketLines(m, call, call.str("PayNumber"), call.integer("TicketType", 0));
        BufferedImage img = new BufferedImage(384, 24 * lines.size() + 16, BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.BLACK);
        for (int i = 0; i < lines.size(); i++) {
            try {
                g.drawString(lines.get(i), 8, 24 * (i + 1));
            } catch (RuntimeException | Error noFont) {
                g.fillRect(8, 24 * i + 10, Math.min(368, 12 * lines.get(i).length()), 12);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new StubServer.ApiError(-100, "小票图片生成失败");
        }
        JSONObject d = new JSONObject(true);
        d.put("TicketImageData", Base64.getEncoder().encodeToString(png.toByteArray()));
        return d;
    }

    /** The update package the model's latest version points at (a stand-in file naming that version). */
    static Object apk(ShopModel m) {
        JSONObject v = m.appVersion();
        return "magician " + v.getString("version_name") + " (" + v.getIntValue("version_no") + "): " + v.getString("description");
    }

    /** Keeps the crash reports a client uploads (its content part: {"error_list":[...]}). */
    static Object errorLog(ShopModel m, StubServer.Call call) throws StubServer.ApiError {
        JSONArray errors;
        try {
            errors = com.alibaba.fastjson.JSON.parseObject(call.str("content")).getJSONArray("error_list");
        } catch (RuntimeException e) {
            errors = null;
        }
        if (errors == null) {
            throw new StubServer.ApiError(-100, "错误日志格式不正确");
        }
        m.table("error_logs").addAll(errors);
        call.msg = "已收到" + errors.size() + "条错误日志";
        return null;
    }
}
