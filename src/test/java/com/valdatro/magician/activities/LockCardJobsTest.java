/*
 * Binds lock cards to rooms, and combines and splits cards, checking toasts and the lock_cards and
 * rooms rows in the stub server model. `roomMenu` opens a room's consumption screen through
 * RoomConsumptionJobsTest.openRoom, taps the title's right text to raise a menu, taps the named
 * entry in the visible grid, and follows to the screen it starts. The combine and split tests go
 * through `roomMenu` again for each card. BindRoomActivity is launched directly with the card as
 * an extra.
 */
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
import static org.junit.Assert.assertTrue;

/** Job: bind lock cards and rooms; combine and split lock cards. */
public class LockCardJobsTest extends AppFlowTest {

    /** A room's consumption screen, then the entry of its operations menu. */
    private Activity roomMenu(String roomNo, String entry) {
        RoomConsumptionDetailsActivity details = RoomConsumptionJobsTest.openRoom(this, driver, roomNo);
        AppDriver.tap(details, R.id.tv_my_right);
        // More than one window may hold a view with id gv. Only a shown grid is tapped, so a
        // hidden grid from another screen is never used.
        for (View w : AppDriver.windows()) {
            View grid = w.findViewById(R.id.gv);
            if (grid != null && grid.isShown()) {
                RoomStateJobsTest.tapRow((GridView) grid, entry);
            }
        }
        // follow waits up to 5000 ms for the started activity, and settle lets its first server
        // calls finish before the caller reads it.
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
        bind(bindCard, "9999");
        // The refusal for unknown card 9999 is read from the screen's texts, not from a toast.
        assertTrue(AppDriver.texts(bindCard).contains("锁牌9999不存在"));

        bind(bindCard, "3807");
        assertEquals("绑定成功", AppDriver.latestToast());
        // Once 3807 is bound, the model ties the card to V901 and marks the room occupied.
        assertEquals("V901", row("lock_cards", "card_no", "3807").getString("room_no"));
        assertEquals("occupied", row("rooms", "room_no", "V901").getString("state"));
    }

    @Test
    public void cardIsBoundToAHeldRoomAfterConfirming() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The card comes in through the cardCode extra. Binding it to V902 raises a dialog that
        // must be confirmed before the toast appears.
        Activity bindRoom = driver.launch(BindRoomActivity.class, new Intent(AppDriver.app(), BindRoomActivity.class).putExtra("cardCode", "3807"));
        AppDriver.type(bindRoom, R.id.room_ed_id, "V902");
        AppDriver.tap(bindRoom, R.id.single_but_id);
        driver.settle(400, 10000);
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
        assertEquals("绑定成功", AppDriver.latestToast());
        assertEquals("V902", row("lock_cards", "card_no", "3807").getString("room_no"));
    }

    /** Picks the card in one grid of the split screen and moves it down or up. */
    private void move(Activity split, int grid, String card, int arrow) {
        // Clicking the card's text selects it in that grid; the arrow then moves it. run(100) lets
        // the posted list update finish before the grids are read.
        AppDriver.findText(split.findViewById(grid), card).performClick();
        AppDriver.tap(split, arrow);
        AppDriver.run(100);
    }

    @Test
    public void threeCardsAreCombinedThenSplitCardByCard() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        for (String card : new String[] {"3802", "3807"}) {
            // commit_btn on the menu's screen starts the entry screen that follow picks up next.
            AppDriver.tap(roomMenu("V903", "组合锁牌"), R.id.commit_btn);
            Activity combine = driver.follow(5000);
            driver.settle(400, 10000);
            AppDriver.type(combine, R.id.input_ed, card);
            AppDriver.tap(combine, R.id.confirm_btn);
            driver.settle(400, 10000);
            assertEquals("组合成功", AppDriver.latestToast());
        }
        // Both combine rounds target V903. Afterwards 3807 carries peercode 3801 rather than its
        // own number.
        assertEquals("3801", row("lock_cards", "card_no", "3807").getString("peercode"));

        for (String card : new String[] {"3802", "3807"}) {
            AppDriver.tap(roomMenu("V903", "拆分锁牌"), R.id.commit_btn);
            Activity split = driver.follow(5000);
            driver.settle(400, 10000);
            // In the first round, 3807 and 3802 both go down to the resolution grid, then 3807
            // comes back up. Only 3802 is split off, leaving 3801 and 3807 combined.
            if (card.equals("3802")) {
                move(split, R.id.combination_rv, "3807", R.id.down_id);
                move(split, R.id.combination_rv, "3802", R.id.down_id);
                assertEquals(java.util.Arrays.asList("3802", "3807"), AppDriver.texts(split.findViewById(R.id.resolution_rv)));
                move(split, R.id.resolution_rv, "3807", R.id.up_id);
                assertEquals(java.util.Arrays.asList("3801", "3807"), AppDriver.texts(split.findViewById(R.id.combination_rv)));
            } else {
                move(split, R.id.combination_rv, card, R.id.down_id);
            }
            AppDriver.tap(split, R.id.commit_btn);
            driver.settle(400, 10000);
            assertEquals("拆分成功", AppDriver.latestToast());
            // A split card's peercode becomes its own number, for example 3802 for card 3802.
            assertEquals(card, row("lock_cards", "card_no", card).getString("peercode"));
        }
    }
}
