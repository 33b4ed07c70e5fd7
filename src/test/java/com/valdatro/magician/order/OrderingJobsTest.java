/*
 * Drives the ordering flow that follows issuing hand card 3201: projects are added on the project
 * screen, the detail screen then takes a technician, a room and a seat, and the checks read the
 * success screen and the stub server's order_items, lock_cards and print_jobs rows. The technician
 * list, the seat grid and the package parts are separate activities whose results returnResult
 * hands back to the detail screen. Other tests check the technician check by number for one card
 * and for cards issued together, and a package whose chosen parts become extra order items.
 */
package com.valdatro.magician.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.activities.OrderSuccessActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: order projects and technicians for a hand card just issued. */
public class OrderingJobsTest extends OrderFlowTest {

    /** Asks for technician techNo by number (点钟) and returns what the check answered. */
    private String pointTechnician(Activity detail, String techNo) {
        // 点钟 switches the detail screen to asking by number; the server's answer lands in hint_id,
        // so settle runs before it is read.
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
        // addProject picks the tab for each name (果盘 on 酒水饮品, the rest on 足浴按摩), so this switches
        // pages between the two adds.
        addProject(projects, "果盘");
        AppDriver.tap(projects, R.id.tv_commit);
        Activity detail = driver.follow(5000);
        driver.settle(500, 10000);
        tapRow(AppDriver.findText(detail.getWindow().getDecorView(), "女技师")); // the sex asked
        // 选牌 opens the technician list as its own activity.
        AppDriver.tapText(detail.getWindow().getDecorView(), "选牌");
        Activity techs = driver.follow(5000);
        driver.settle(300, 5000);
        AdapterView<?> list = listIn(techs.findViewById(R.id.list_tech));
        int row = 0;
        // Technician 018's row is found by its number in brackets, each row built fresh by the
        // adapter.
        while (!AppDriver.texts(list.getAdapter().getView(row, null, list)).contains("(018)")) {
            row++;
        }
        // Row 018 must show a female technician who is on clock, 26 years old and from 湖南长沙.
        assertTrue(AppDriver.texts(list.getAdapter().getView(row, null, list)).containsAll(Arrays.asList("女", "上钟", "26岁", "湖南长沙")));
        row = 0;
        while (!AppDriver.texts(list.getAdapter().getView(row, null, list)).contains("(025)")) {
            row++;
        }
        // 025 is listed as male, so the list shows both sexes even though 女技师 was asked for.
        assertTrue(AppDriver.texts(list.getAdapter().getView(row, null, list)).contains("男"));
        row = 0;
        while (!AppDriver.texts(list.getAdapter().getView(row, null, list)).contains("(071)")) {
            row++;
        }
        // The click goes to the row's inner rl_root, which picks the technician and finishes the
        // list so that returnResult can hand it back.
        list.getAdapter().getView(row, null, list).findViewById(R.id.rl_root).performClick();
        AppDriver.idle();
        returnResult(detail, techs);
        driver.settle(300, 5000);
        // The chosen number comes back without the brackets shown in the list.
        assertEquals("071", text(detail, R.id.select_tech_no));
        AppDriver.type(detail, R.id.room_no_ed, "V803");
        AppDriver.tap(detail, R.id.position_ed);
        Activity seats = driver.follow(5000);
        // The seat is picked by its number 2, which the success screen later shows after 位置点：.
        pickRow(seats.findViewById(R.id.gridview), "2");
        returnResult(detail, seats);
        AppDriver.tap(detail, R.id.tv_commit);

        Activity success = driver.follow(10000);
        assertTrue(success instanceof OrderSuccessActivity);
        assertTrue(AppDriver.texts(success).containsAll(Arrays.asList("位置点：2", "选牌: 女", "技师：小青(071)")));
        TextView tech = AppDriver.findText(success.getWindow().getDecorView(), "技师：小青(071)");
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // icon; constant states are compared because each load gives a new drawable object.
        assertEquals(success.getResources().getDrawable(R.mipmap.mine_girl).getConstantState(),
                tech.getCompoundDrawables()[2].getConstantState());
        // One order item per project added, and the first carries the technician and the way it
        // was chosen.
        List<JSONObject> items = driver.server.model().rows("order_items", "card_no", "3201");
        assertEquals(2, items.size());
        assertEquals("071", items.get(0).getString("tech_no"));
        assertEquals(2, items.get(0).getIntValue("way")); // chosen from the list (选牌)
        // The room typed on the form is written onto the card's lock_cards row.
        assertEquals("V803", row("lock_cards", "card_no", "3201").getString("room_no"));

        AppDriver.tap(success, R.id.print_btn);
        driver.settle(300, 5000);
        // Printing is visible only as a new print_jobs row on the server, so the test polls for
        // it.
        assertTrue(AppDriver.waitFor(() -> !driver.server.model().table("print_jobs").isEmpty(), 5000));
        JSONObject ticket = driver.server.model().table("print_jobs").getJSONObject(0);
        // The ticket's bill is the item_id of the second order item, and it goes to printer 2.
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
        // 042 exists but is refused and 999 does not exist; both answers come back through the
        // same hint_id.
        assertEquals("技师042当前不能上钟", pointTechnician(detail, "042"));
        assertEquals("技师999不存在", pointTechnician(detail, "999"));
    }

    @Test
    public void aTogetherCardCallsItsTechnicianByNumber() {
        // Both cards are picked in the grid before issuing, so they are issued as one group.
        Activity cards = openTile("发锁牌");
        pickRow(cards.findViewById(R.id.grid_view), "3201");
        pickRow(cards.findViewById(R.id.grid_view), "3202"); // issued together with 3201
        AppDriver.tap(cards, R.id.distr_but_id);
        Activity issued = driver.follow(10000);
        AppDriver.tap(issued, R.id.order_btn_id);
        Activity projects = driver.follow(5000);
        driver.settle(500, 10000);
        addProject(projects, "足底按摩");
        AppDriver.tap(projects, R.id.tv_commit);
        Activity detail = driver.follow(5000);
        driver.settle(500, 10000);
        // together_but_id shows the cards issued together, each with its own technician choice.
        AppDriver.tap(detail, R.id.together_but_id);
        driver.settle(300, 5000);
        View together = detail.findViewById(R.id.together_list_view);
        together.findViewById(R.id.change_tech_content).performClick(); // unfold the ways
        // Calling by number asks for a technician number and a phone, set on the list's own views
        // below.
        together.findViewById(R.id.radio_call).performClick();
        ((TextView) together.findViewById(R.id.call_tech_no)).setText("018");
        ((TextView) together.findViewById(R.id.call_phone_no)).setText("13812345678");
        together.findViewById(R.id.call_tech_confirm_btn).performClick();
        driver.settle(300, 5000);
        // The check's answer and the technician's name and title appear inside the together list,
        // not on the screen's own fields.
        assertEquals("技师018可以上钟", ((TextView) together.findViewById(R.id.hint_id)).getText().toString());
        assertEquals("小美   高级技师", ((TextView) together.findViewById(R.id.call_tech_info_tv)).getText().toString());
    }

    @Test
    public void aPackageIsOrderedWithThePartsChosen() {
        Activity projects = orderForIssuedCard();
        // A package project: its parts must be chosen on a separate screen before sending.
        addProject(projects, "足浴+推拿套餐");
        AppDriver.tap(projects, R.id.tv_commit);
        Activity detail = driver.follow(5000);
        driver.settle(500, 10000);
        // The row that still shows no parts chosen opens the parts screen.
        tapRow(AppDriver.findText(detail.getWindow().getDecorView(), "已选0子项目"));
        Activity parts = driver.follow(5000);
        driver.settle(300, 5000);
        List<CheckBox> boxes = new ArrayList<>();
        // Only boxes that are shown are collected, in layout order, so indexes 0 and 1 are the
        // first two visible parts.
        collectBoxes(parts.getWindow().getDecorView(), boxes);
        boxes.get(0).setChecked(true);
        boxes.get(1).setChecked(true);
        AppDriver.tap(parts, R.id.confirm_btn);
        returnResult(detail, parts);
        AppDriver.type(detail, R.id.room_no_ed, "V871");
        AppDriver.tap(detail, R.id.tv_commit);
        Activity success = driver.follow(10000);
        assertTrue(AppDriver.texts(success).contains("位置点：")); // no position typed

        List<JSONObject> items = driver.server.model().rows("order_items", "card_no", "3201");
        // Three items: the package and the two parts chosen.
        assertEquals(3, items.size());
        // project_id runs 3, 1, 2, the package row first and then its parts.
        assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(items.get(0).getIntValue("project_id"), items.get(1).getIntValue("project_id"),
                items.get(2).getIntValue("project_id")));
        // A part row points back to the package row through package_item_id; the third row is the
        // one checked.
        assertEquals(items.get(0).getIntValue("item_id"), items.get(2).getIntValue("package_item_id"));
    }

    private static void tapRow(View label) {
        // Labels are often plain text views, so the tap goes to the nearest ancestor that has a
        // click listener.
        while (!label.hasOnClickListeners()) {
            label = (View) label.getParent(); // the row around the label takes the tap
        }
        label.performClick();
        AppDriver.idle();
    }

    private static void collectBoxes(View v, List<CheckBox> into) {
        // isShown skips boxes in hidden parts of the tree, so they do not shift the indexes the
        // test uses.
        if (v instanceof CheckBox && v.isShown()) {
            into.add((CheckBox) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectBoxes(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
