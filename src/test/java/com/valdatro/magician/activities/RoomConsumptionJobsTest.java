package com.valdatro.magician.activities;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: a room's consumption and reservations, and acting on the room (issue 8, job 2). */
public class RoomConsumptionJobsTest extends AppFlowTest {

    /** Reception's room tab (前台开单, 房间开单), then the room's row: its consumption details. */
    static RoomConsumptionDetailsActivity openRoom(AppFlowTest t, AppDriver driver, String roomNo) {
        ReceptionistOrderActivity order = driver.launch(ReceptionistOrderActivity.class, null);
        ((RadioButton) order.findViewById(R.id.title_rb_2)).setChecked(true);
        driver.settle(400, 10000);
        RoomStateJobsTest.filter(driver, order, R.id.popBtn2, "二楼");
        RoomStateJobsTest.tapRow(((PullToRefreshGridView) order.findViewById(R.id.grid_rooms)).getRefreshableView(), roomNo + "房");
        RoomConsumptionDetailsActivity details = (RoomConsumptionDetailsActivity) driver.follow(5000);
        driver.settle(400, 10000);
        return details;
    }

    @Test
    public void roomShowsItsConsumptionAndReservationCanBeCancelled() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        RoomConsumptionDetailsActivity occupied = openRoom(this, driver, "V903");
        List<String> shown = AppDriver.texts(occupied);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("V903", "3801", "足底按摩", "待服务")));

        // V902 (an area-8 seed room) is held for a reservation that this test books itself.
        driver.server.model().table("appointments").add(com.alibaba.fastjson.JSON.parseObject("{\"id\": 801, \"kind\": \"room\", "
                + "\"room_no\": \"V902\", \"telephone\": \"13612348888\", \"arrive_time\": \"2026-12-16 21:00\", \"state\": 1, "
                + "\"custom_name\": \"郑先生\", \"begin_time\": \"2026-12-16 21:00\", \"add_time\": \"2026-12-16 10:20\", \"admin_id\": 10001}"));
        RoomConsumptionDetailsActivity reserved = openRoom(this, driver, "V902");
        ((TabLayout) reserved.findViewById(R.id.tabs)).getTabAt(1).select();
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(reserved).containsAll(java.util.Arrays.asList("留房中", "郑先生")));

        AppDriver.findText(reserved.getWindow().getDecorView(), "确定").performClick();
        ListView keys = (ListView) AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.lv_keys);
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            android.widget.TextView key = AppDriver.findText(keys.getAdapter().getView(i, null, keys), "取消预约");
            if (key != null) {
                key.performClick();
            }
        }
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
        assertEquals("取消成功", AppDriver.latestToast());
        assertEquals(3, driver.server.model().row("appointments", "id", 801).getIntValue("state"));
        assertEquals("free", driver.server.model().row("rooms", "room_no", "V902").getString("state"));
    }

    @Test
    public void cardIssuedFromTheHomeTileGoesBackToReceptionAfterARoomWasSeen() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        openRoom(this, driver, "V903");
        driver.back();
        driver.back();
        RoomStateJobsTest.tapRow((AdapterView<?>) main.findViewById(R.id.top_grid_id), "发锁牌");
        Activity cards = driver.follow(5000);
        driver.settle(500, 10000);
        RoomStateJobsTest.tapRow(((PullToRefreshGridView) cards.findViewById(R.id.grid_view)).getRefreshableView(), "3201");
        AppDriver.tap(cards, R.id.distr_but_id);
        Activity issued = driver.follow(10000);
        AppDriver.tap(issued, R.id.back_btn_id);
        assertTrue(driver.follow(5000) instanceof ReceptionistOrderActivity);
    }
}
