package com.valdatro.magician.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valdatro.magician.R;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.activities.OrderSuccessActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: order projects and technicians for a hand card just issued. */
public class OrderingJobsTest extends OrderFlowTest {

    /** Issues card C201 from the hand-card tile and goes on to order for it. */
    private Activity orderForIssuedCard() {
        Activity cards = openTile("发锁牌");
        pickRow(cards.findViewById(R.id.grid_view), "C201");
        AppDriver.tap(cards, R.id.distr_but_id);
        Activity issued = driver.follow(10000);
        AppDriver.tap(issued, R.id.order_btn_id);
        Activity projects = driver.follow(5000);
        driver.settle(500, 10000);
        return projects;
    }

    /** Taps "+" on the project row named name, on whichever project page lists it. */
    private static void addProject(Activity projects, String name) {
        pickRow(projects.findViewById(R.id.tabs), name.equals("果盘") ? "酒水饮品" : "足浴按摩");
        for (AdapterView<?> rows : lists(projects.findViewById(R.id.vp_coupons), new ArrayList<>())) {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                if (AppDriver.texts(row).contains(name)) {
                    ((ViewGroup) row.findViewById(R.id.addView)).getChildAt(2).performClick();
                    AppDriver.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no project " + name);
    }

    private static List<AdapterView<?>> lists(View v, List<AdapterView<?>> into) {
        if (v instanceof AdapterView) {
            into.add((AdapterView<?>) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /** Asks for technician techNo by number (点钟) and returns what the check answered. */
    private String pointTechnician(Activity detail, String techNo) {
        AppDriver.tapText(detail.getWindow().getDecorView(), "点钟");
        AppDriver.type(detail, R.id.point_tech_no, techNo);
        AppDriver.tap(detail, R.id.point_tech_confirm_btn);
        driver.settle(300, 5000);
        return text(detail, R.id.hint_id);
    }

    @Test
    public void orderAProjectWithATechnicianAndGoodsThenPrintTheTicket() {
        Activity projects = orderForIssuedCard();
        addProject(projects, "足底按摩");
        addProject(projects, "果盘");
        AppDriver.tap(projects, R.id.tv_commit);
        Activity detail = driver.follow(5000);
        driver.settle(500, 10000);
        assertEquals("技师071可以上钟", pointTechnician(detail, "071"));
        AppDriver.type(detail, R.id.room_no_ed, "V803");
        AppDriver.tap(detail, R.id.tv_commit);

        Activity success = driver.follow(10000);
        assertTrue(success instanceof OrderSuccessActivity);
        List<JSONObject> items = driver.server.model().rows("order_items", "card_no", "C201");
        assertEquals(2, items.size());
        assertEquals("071", items.get(0).getString("tech_no"));
        assertEquals("V803", row("lock_cards", "card_no", "C201").getString("room_no"));

        AppDriver.tap(success, R.id.print_btn);
        driver.settle(300, 5000);
        assertEquals("打印成功", AppDriver.latestToast());
        JSONObject ticket = driver.server.model().table("print_jobs").getJSONObject(0);
        assertEquals(items.get(1).getString("item_id"), ticket.getString("bill"));
        assertEquals(2, ticket.getIntValue("printer_id"));
    }

    @Test
    public void aTechnicianTheCheckRefusesShowsItsMessage() {
        Activity projects = orderForIssuedCard();
        addProject(projects, "足底按摩");
        AppDriver.tap(projects, R.id.tv_commit);
        Activity detail = driver.follow(5000);
        driver.settle(500, 10000);
        assertEquals("技师042当前不能上钟", pointTechnician(detail, "042"));
        assertEquals("技师999不存在", pointTechnician(detail, "999"));
    }
}
