package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job: bind lock cards and rooms; combine and split lock cards (issue 8, job 5). */
public class LockCardJobsTest extends AppFlowTest {

    /** A room's consumption screen, then the entry of its operations menu. */
    private Activity roomMenu(String roomNo, String entry) {
        RoomConsumptionDetailsActivity details = RoomConsumptionJobsTest.openRoom(this, driver, roomNo);
        AppDriver.tap(details, R.id.tv_my_right);
        for (View w : AppDriver.windows()) {
            View grid = w.findViewById(R.id.gv);
            if (grid != null && grid.isShown()) {
                RoomStateJobsTest.tapRow((GridView) grid, entry);
            }
        }
        Activity next = driver.follow(5000);
        driver.settle(400, 10000);
        return next;
    }

    private void bind(Activity screen, String card) {
        AppDriver.type(screen, R.id.edit_key, card);
        AppDriver.tap(screen, R.id.single_but_id);
        driver.settle(400, 10000);
    }

    private JSONObject row(String table, String key, Object value) {
        return driver.server.model().row(table, key, value);
    }

    @Test
    public void cardIsBoundToTheRoomAndAnUnknownCardGetsTheServersMessage() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity bindCard = roomMenu("V901", "绑定锁牌");
        bind(bindCard, "Z999");
        assertTrue(AppDriver.texts(bindCard).contains("锁牌Z999不存在"));

        bind(bindCard, "C807");
        assertEquals("绑定成功", AppDriver.latestToast());
        assertEquals("V901", row("lock_cards", "card_no", "C807").getString("room_no"));
        assertEquals("occupied", row("rooms", "room_no", "V901").getString("state"));
    }

    @Test
    public void cardIsBoundToAHeldRoomAfterConfirming() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity bindRoom = driver.launch(BindRoomActivity.class, new Intent(AppDriver.app(), BindRoomActivity.class).putExtra("cardCode", "C807"));
        AppDriver.type(bindRoom, R.id.room_ed_id, "V902");
        AppDriver.tap(bindRoom, R.id.single_but_id);
        driver.settle(400, 10000);
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
        assertEquals("绑定成功", AppDriver.latestToast());
        assertEquals("V902", row("lock_cards", "card_no", "C807").getString("room_no"));
    }

    @Test
    public void cardsAreCombinedThenSplit() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity select = roomMenu("V903", "组合锁牌");
        AppDriver.tap(select, R.id.commit_btn);
        Activity combine = driver.follow(5000);
        driver.settle(400, 10000);
        AppDriver.type(combine, R.id.input_ed, "C802");
        AppDriver.tap(combine, R.id.confirm_btn);
        driver.settle(400, 10000);
        assertEquals("组合成功", AppDriver.latestToast());
        assertEquals("C801", row("lock_cards", "card_no", "C802").getString("peercode"));

        select = roomMenu("V903", "拆分锁牌");
        AppDriver.tap(select, R.id.commit_btn);
        Activity split = driver.follow(5000);
        driver.settle(400, 10000);
        AppDriver.findText(split.findViewById(R.id.combination_rv), "C802").performClick();
        AppDriver.tap(split, R.id.down_id);
        AppDriver.tap(split, R.id.commit_btn);
        driver.settle(400, 10000);
        assertEquals("拆分成功", AppDriver.latestToast());
        assertNotEquals("C801", row("lock_cards", "card_no", "C802").getString("peercode"));
    }
}
