/*
 * Drives the function-room board as the manager. `pick` taps a room tile through the
 * RoomStateJobsTest grid helpers. `enabled` reads the board's buttons after a pick. `confirm` taps
 * a button and then a label in the dialog it raises. One test runs a room's timer from start,
 * through an added hour, to stop. The other checks a free room's buttons, then moves a timed
 * service from K305 to K306 through the change and select screens. The server model is checked
 * after each step.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: function rooms: timer, added hour, room change; the buttons follow the room. */
public class FunctionRoomJobsTest extends AppFlowTest {

    /**
     * Set by openBoard, which each test calls first; pick, enabled and confirm all read it and
     * fail with a null board before then.
     */
    private FunctionRoomActivity board;

    /** The function-room board as the order screens open it, after login. */
    private void openBoard() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        board = driver.launch(FunctionRoomActivity.class, null);
        driver.settle(400, 10000);
    }

    private void pick(String room) {
        RoomStateJobsTest.tapRow(RoomStateJobsTest.grid(board), room);
    }

    private boolean enabled(int id) {
        return board.findViewById(id).isEnabled();
    }

    /** Taps a button and the dialog's confirm label. */
    private void confirm(int button, String label) {
        AppDriver.tap(board, button);
        driver.settle(300, 10000);
        // The text is searched in the dialog's decor view, so a label anywhere in the dialog
        // window can be tapped.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), label);
        driver.settle(400, 10000);
    }

    private JSONObject row(String table, String key, Object value) {
        // Looks up the first row of a table in the stub server's model whose key column equals the
        // value.
        return driver.server.model().row(table, key, value);
    }

    @Test
    public void openedRoomTimesTakesAnAddedHourAndStops() {
        openBoard();
        pick("Q304");
        assertTrue(enabled(R.id.btn_functionroom_states_start_time));
        assertFalse(enabled(R.id.btn_functionroom_states_xuzhong));
        confirm(R.id.btn_functionroom_states_start_time, "确定");
        assertEquals("occupied", row("rooms", "room_no", "Q304").getString("state"));

        // The room is picked again after each action so the buttons reflect its new state. The
        // start button now reads 计时结束, so the same button stops the timer.
        pick("Q304");
        assertTrue(enabled(R.id.btn_functionroom_states_xuzhong));
        assertEquals("计时结束", ((android.widget.Button) board.findViewById(R.id.btn_functionroom_states_start_time)).getText());
        confirm(R.id.btn_functionroom_states_xuzhong, "确定加钟");
        assertEquals("加钟成功", AppDriver.latestToast());
        // After the added hour the model holds 120 in surplustime for Q304.
        assertEquals(120, row("rooms", "room_no", "Q304").getIntValue("surplustime"));

        pick("Q304");
        confirm(R.id.btn_functionroom_states_start_time, "确定");
        // The second press of the start-time button ends the timer, and the room moves from
        // occupied to dirty.
        assertEquals("dirty", row("rooms", "room_no", "Q304").getString("state"));
    }

    @Test
    public void freeRoomOnlyOpensAndATimedServiceMovesToAnotherRoom() {
        openBoard();
        pick("Q303");
        assertTrue(enabled(R.id.btn_functionroom_states_open_room));
        // A free room offers only opening: both change-room and start-time are disabled.
        assertFalse(enabled(R.id.btn_functionroom_states_change_room) || enabled(R.id.btn_functionroom_states_start_time));

        pick("K305");
        AppDriver.tap(board, R.id.btn_functionroom_states_change_room);
        Activity change = driver.follow(5000);
        driver.settle(400, 10000);
        AppDriver.tap(change, R.id.tv_new_room_no);
        Activity select = driver.follow(5000);
        driver.settle(400, 10000);
        RoomStateJobsTest.tapRow((android.widget.GridView) select.findViewById(R.id.gv_rooms), "K306");
        AppDriver.tap(select, R.id.btn_confirm);
        // The select screen's result is handed to the change screen by hand through the shadows'
        // receiveResult, so the change screen holds the picked room before commit.
        ShadowActivity picked = shadowOf(select);
        shadowOf(change).receiveResult(select.getIntent(), picked.getResultCode(), picked.getResultIntent());
        AppDriver.tap(change, R.id.commit_but_id);
        driver.settle(400, 10000);
        assertEquals("更换房间成功!", AppDriver.latestToast());
        // Order item 803 now names K306, the new room becomes occupied and the old one dirty.
        assertEquals("K306", row("order_items", "item_id", 803).getString("room_no"));
        assertEquals("occupied", row("rooms", "room_no", "K306").getString("state"));
        assertEquals("dirty", row("rooms", "room_no", "K305").getString("state"));
    }
}
