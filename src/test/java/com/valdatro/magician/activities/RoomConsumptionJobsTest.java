/*
 * Opens rooms from reception's room tab and checks what their consumption screen shows and what
 * its actions start. openRoom is the shared entry, and other tests call it too. It uses
 * RoomStateJobsTest's filter and tapRow to narrow the board to one floor and tap a room. Tests add
 * appointments to the stub server's appointments table before opening a room, so its reservation
 * tab has rows. They then act through the lv_keys action popup and check the server rows or the
 * next started intent. One test strips modules from role 1 before login, so the login reads the
 * reduced list.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppointmentDetailBean;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: a room's consumption and reservations, and acting on the room. */
public class RoomConsumptionJobsTest extends AppFlowTest {

    /** Reception's room tab (前台开单, 房间开单), then the room's row: its consumption details. */
    static RoomConsumptionDetailsActivity openRoom(AppFlowTest t, AppDriver driver, String roomNo) {
        ReceptionistOrderActivity order = driver.launch(ReceptionistOrderActivity.class, null);
        ((RadioButton) order.findViewById(R.id.title_rb_2)).setChecked(true);
        driver.settle(400, 10000);
        // Filtering to 二楼 first puts the rooms these tests open on the board, so the room's row
        // can be found.
        RoomStateJobsTest.filter(driver, order, R.id.popBtn2, "二楼");
        RoomStateJobsTest.tapRow(((PullToRefreshGridView) order.findViewById(R.id.grid_rooms)).getRefreshableView(), roomNo + "房");
        // The activity that follow returns is cast, so any other screen fails here with a
        // ClassCastException.
        RoomConsumptionDetailsActivity details = (RoomConsumptionDetailsActivity) driver.follow(5000);
        driver.settle(400, 10000);
        return details;
    }

    @Test
    public void roomShowsItsConsumptionAndReservationCanBeCancelled() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        RoomConsumptionDetailsActivity occupied = openRoom(this, driver, "V903");
        List<String> shown = AppDriver.texts(occupied);
        // An occupied room lists its number, card 3801, the item and its 待服务 state.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("V903", "3801", "足底按摩", "待服务")));

        // V902 (an area-8 seed room) is held for a reservation that this test books itself.
        driver.server.model().table("appointments").add(JSON.parseObject("{\"id\": 801, \"kind\": \"room\", "
                + "\"room_no\": \"V902\", \"telephone\": \"13612348888\", \"arrive_time\": \"2026-12-16 21:00\", \"state\": 1, "
                + "\"custom_name\": \"郑先生\", \"begin_time\": \"2026-12-16 21:00\", \"add_time\": \"2026-12-16 10:20\", \"admin_id\": 10001}"));
        // Opening V902 only after the insert lets the screen read the new appointment, so the
        // insert has to come first.
        RoomConsumptionDetailsActivity reserved = openRoom(this, driver, "V902");
        ((TabLayout) reserved.findViewById(R.id.tabs)).getTabAt(1).select();
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(reserved).containsAll(java.util.Arrays.asList("留房中", "郑先生")));

        // Tapping 确定 opens a window whose lv_keys list holds the actions, and that window is taken
        // as the last of the windows.
        AppDriver.findText(reserved.getWindow().getDecorView(), "确定").performClick();
        ListView keys = (ListView) AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.lv_keys);
        // Each action row is built through the adapter's getView instead of read from the screen,
        // and every row showing 取消预约 is clicked.
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            TextView key = AppDriver.findText(keys.getAdapter().getView(i, null, keys), "取消预约");
            if (key != null) {
                key.performClick();
            }
        }
        // The confirm dialog's 确定 sends the cancel.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
        assertEquals("取消成功", AppDriver.latestToast());
        // State 3 on appointment 801 and a free V902 are what the stub server must hold after the
        // cancel.
        assertEquals(3, driver.server.model().row("appointments", "id", 801).getIntValue("state"));
        assertEquals("free", driver.server.model().row("rooms", "room_no", "V902").getString("state"));
    }

    @Test
    public void orderButtonOrdersWhenNoPopupModuleIsGranted() {
        // The manager's role grants ordering (下单) but none of the room menu's modules.
        com.alibaba.fastjson.JSONArray modules = new com.alibaba.fastjson.JSONArray();
        // Every module id except the five listed goes into the new list, so those five are the
        // only ones the role loses.
        for (Object o : driver.server.model().table("modules")) {
            int id = ((com.alibaba.fastjson.JSONObject) o).getIntValue("id");
            if (!java.util.Arrays.asList(50000101, 50000102, 50000103, 50000104, 50000118).contains(id)) {
                modules.add(id);
            }
        }
        // The role row is changed before login, so the login reads the reduced module list.
        driver.server.model().row("roles", "role_id", 1).put("modules", modules);
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        RoomConsumptionDetailsActivity free = openRoom(this, driver, "V901");
        // With none of those modules granted, the order button still shows, and tapping it starts
        // OrderSelectProjectActivity for V901 directly.
        assertEquals(View.VISIBLE, free.findViewById(R.id.order_btn).getVisibility());
        AppDriver.tap(free, R.id.order_btn);
        Intent order = AppDriver.nextStarted();
        assertEquals(OrderSelectProjectActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("V901", order.getStringExtra("KEY_ROOM_NO"));
    }

    @Test
    public void modifyingTheSecondReservationOpensThatReservation() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The two reservations on V902 differ only in id, name and phone, so a mix-up between rows
        // shows in the name passed on.
        for (String a : new String[]{"{\"id\": 801, \"custom_name\": \"郑先生\", \"telephone\": \"13612348888\"",
                "{\"id\": 802, \"custom_name\": \"王女士\", \"telephone\": \"13612349999\""}) {
            driver.server.model().table("appointments").add(JSON.parseObject(a + ", \"kind\": \"room\", "
                    + "\"room_no\": \"V902\", \"arrive_time\": \"2026-12-16 21:00\", \"state\": 1, \"begin_time\": \"2026-12-16 21:00\", "
                    + "\"end_time\": \"2026-12-16 23:00\", \"add_time\": \"2026-12-16 10:20\", \"admin_id\": 10001}"));
        }
        RoomConsumptionDetailsActivity reserved = openRoom(this, driver, "V902");
        ((TabLayout) reserved.findViewById(R.id.tabs)).getTabAt(1).select();
        driver.settle(400, 10000);
        View list = AppDriver.findText(reserved.getWindow().getDecorView(), "郑先生");
        // Climbing from the first reservation's text to its enclosing ListView finds the list
        // without knowing its id.
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        // A tall list lays out every row, as a user would scroll to it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        View row = AppDriver.findText(list, "王女士");
        // Climbing from the second reservation's text to the first parent holding an operate_btn
        // makes the clicked button that row's own.
        while (row.findViewById(R.id.operate_btn) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.operate_btn).performClick();
        ListView keys = (ListView) AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.lv_keys);
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            TextView key = AppDriver.findText(keys.getAdapter().getView(i, null, keys), "修改预约");
            if (key != null) {
                key.performClick();
            }
        }
        driver.settle(400, 10000);
        // The started intent must carry the second reservation's bean, checked by its customer
        // name.
        Intent modify = AppDriver.nextStarted();
        assertEquals(AppointmentModifyActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("王女士", ((AppointmentDetailBean) modify.getParcelableExtra("APPOINTMENT_DETAIL_BEAN")).getCustomName());
    }

    @Test
    public void cardIssuedFromTheHomeTileGoesBackToReceptionAfterARoomWasSeen() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // A room is viewed first and the test backs out twice to main, which is the path under
        // test.
        openRoom(this, driver, "V903");
        driver.back();
        driver.back();
        // The 发锁牌 tile issues card 3201. The back button of the following screen must then land on
        // ReceptionistOrderActivity.
        RoomStateJobsTest.tapRow((AdapterView<?>) main.findViewById(R.id.top_grid_id), "发锁牌");
        Activity cards = driver.follow(5000);
        driver.settle(500, 10000);
        RoomStateJobsTest.tapRow(((PullToRefreshGridView) cards.findViewById(R.id.grid_view)).getRefreshableView(), "3201");
        AppDriver.tap(cards, R.id.distr_but_id);
        Activity issued = driver.follow(10000);
        AppDriver.tap(issued, R.id.back_btn_id);
        assertTrue(driver.follow(5000) instanceof ReceptionistOrderActivity);
    }

    @Test
    public void theRoomTabKeepsItsReservedCountWhenAPullLoadsMore() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ReceptionistOrderActivity order = driver.launch(ReceptionistOrderActivity.class, null);
        ((RadioButton) order.findViewById(R.id.title_rb_2)).setChecked(true);
        driver.settle(400, 10000);
        // The room tab's reserved count is 2 before any pull.
        assertEquals("2", ((TextView) order.findViewById(R.id.tv_reserve_num)).getText().toString());
        // Drags the board down and lets go: the pull asks for the next page.
        PullToRefreshGridView grid = order.findViewById(R.id.grid_rooms);
        // pullDown drags the grid and lets go so a further page is fetched. The count must still
        // read 2 afterwards.
        AppDriver.pullDown(grid);
        driver.settle(400, 10000);
        assertEquals("2", ((TextView) order.findViewById(R.id.tv_reserve_num)).getText().toString());
    }
}
