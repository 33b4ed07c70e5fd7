/*
 * Moves a guest's lock card to another room through the change-room screen opened from the
 * clock-room hub. fill() searches the card, opens the room-state picker, filters it to a floor,
 * taps the room and hands the picker's result back to the form. The test then confirms and checks
 * the model's lock cards, order items and rooms. A second move adds a new card to an occupied
 * room, and an unknown card is refused on both change-room screens.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: move a guest to another room, with or without a new lock card. */
public class ChangeRoomJobsTest extends AppFlowTest {

    private ChangeRoomInClockRoomManagerActivity openChangeRoom() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The hub is reached from the main screen's top grid, using the row-tapping helper that
        // RoomStateJobsTest offers for AdapterViews.
        RoomStateJobsTest.tapRow((AdapterView<?>) main.findViewById(R.id.top_grid_id), "钟房管理");
        Activity hub = driver.follow(5000);
        AppDriver.tap(hub, R.id.tv_room_change);
        return (ChangeRoomInClockRoomManagerActivity) driver.follow(5000);
    }

    /** Searches the card, then picks the new room on the room-state screen the form opens. */
    private void fill(ChangeRoomInClockRoomManagerActivity form, String card, String room) {
        AppDriver.type(form, R.id.edit_key, card);
        AppDriver.tap(form, R.id.search_btn);
        driver.settle(400, 10000);
        AppDriver.tap(form, R.id.new_room_no);
        ChangeRoomStateActivity picker = (ChangeRoomStateActivity) driver.follow(5000);
        driver.settle(400, 10000);
        // The picker is filtered to the floor first, so that the tapped room must be in the grid
        // after the filter.
        RoomStateJobsTest.filter(driver, picker, R.id.popBtn2, "二楼");
        RoomStateJobsTest.tapRow(RoomStateJobsTest.grid(picker), room);
        // The picker's result code and data are delivered to the form by hand, as returning from a
        // finished screen would. The form then shows the chosen room.
        ShadowActivity result = shadowOf(picker);
        shadowOf(form).receiveResult(picker.getIntent(), result.getResultCode(), result.getResultIntent());
        AppDriver.idle();
    }

    private JSONObject row(String table, String key, Object value) {
        return driver.server.model().row(table, key, value);
    }

    @Test
    public void guestMovesWithItsItemsThenToATakenRoomOnANewCard() {
        ChangeRoomInClockRoomManagerActivity form = openChangeRoom();
        fill(form, "3801", "V901");
        // After the search, the form shows the card's current room V903, next to the chosen V901.
        assertTrue(AppDriver.texts(form).contains("V903"));
        AppDriver.tap(form, R.id.confirm_btn);
        driver.settle(400, 10000);
        assertEquals("更换成功", AppDriver.latestToast());
        assertEquals("V901", row("lock_cards", "card_no", "3801").getString("room_no"));
        assertEquals("V901", row("order_items", "item_id", 801).getString("room_no"));
        // The move carries the card and its item 801 to V901 and leaves V903 with the state
        // "dirty".
        assertEquals("dirty", row("rooms", "room_no", "V903").getString("state"));

        fill(form, "3801", "V904");
        // Ticking change_card_cb reveals the new card field. With it, the move transfers the items
        // to card 3803.
        AppDriver.tap(form, R.id.change_card_cb);
        AppDriver.type(form, R.id.new_card_input, "3803");
        AppDriver.tap(form, R.id.confirm_btn);
        driver.settle(400, 10000);
        // V904 is occupied, so the server asks for confirmation. Nothing in the checked rows
        // changes until "确认" is tapped.
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("V904房间已有客人，确定换入吗？"));
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确认");
        driver.settle(400, 10000);
        assertEquals("3803", row("order_items", "item_id", 801).getString("card_no"));
        assertEquals("V904", row("lock_cards", "card_no", "3803").getString("room_no"));
        // After the move the old card 3801 is set to "free" while 3803 holds room V904.
        assertEquals("free", row("lock_cards", "card_no", "3801").getString("state"));
    }

    @Test
    public void unknownCardIsRefusedOnBothChangeRoomScreens() {
        ChangeRoomInClockRoomManagerActivity form = openChangeRoom();
        AppDriver.type(form, R.id.edit_key, "9999");
        AppDriver.tap(form, R.id.search_btn);
        driver.settle(400, 10000);
        // The same unknown card 9999 gets different toasts on the two screens, each checked after
        // its search reply settles.
        assertEquals("获取数据失败,请检查锁牌是否填写有误!", AppDriver.latestToast());

        Activity board = driver.launch(RoomDynamicStateActivity.class, null);
        AppDriver.tap(board, R.id.btn_room_states_change_room);
        Activity older = driver.follow(5000);
        AppDriver.type(older, R.id.et_key_no, "9999");
        AppDriver.tap(older, R.id.btn_search);
        driver.settle(400, 10000);
        assertEquals("该锁牌号不存在", AppDriver.latestToast());
    }
}
