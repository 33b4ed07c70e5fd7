/*
 * Drives the room state screens and the room board through two helpers that other tests also call.
 * tapRow finds an adapter row by its text and clicks it, and filter opens a board's popup and
 * picks an entry. A bed's state change made on ChangeRoomStateActivity is checked on
 * RoomDynamicStateActivity's filtered grid. Room search is checked for no match and for a partial
 * match. An occupied bed must hide its state control, and a held room picked through the
 * entry_type path must warn with the guest's phone suffix.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the room board, room search, and the room and bed states. */
public class RoomStateJobsTest extends AppFlowTest {

    /** Taps the row of an adapter view that shows text (as a finger on that row). */
    static void tapRow(AdapterView<?> list, String text) {
        // Each row view is built through the adapter instead of read from the screen, so rows off
        // screen are also found. The first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppDriver.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                // performItemClick with the row's position and id runs the list's item click
                // listener as a tap would, and idle lets the work it queues run.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                AppDriver.idle();
                return;
            }
        }
        // With no matching row, the test fails and names the texts the list held.
        throw new AssertionError("no row '" + text + "' in " + AppDriver.texts(list));
    }

    static GridView grid(Activity a) {
        // The board's grid sits inside a pull-to-refresh wrapper, so the inner grid is returned.
        return ((PullToRefreshGridView) a.findViewById(R.id.gv_parent_seat_choose)).getRefreshableView();
    }

    /** Picks an entry of the board's filter popup (pop_id1), the popup opened by the tab button. */
    static void filter(AppDriver driver, Activity board, int tab, String entry) {
        AppDriver.tap(board, tab);
        boolean picked = false;
        // The picked flag keeps the tap to the first shown lv_zone list found among the windows,
        // and hidden ones are skipped.
        for (View w : AppDriver.windows()) {
            View zone = w.findViewById(R.id.lv_zone);
            if (zone != null && zone.isShown() && !picked) {
                tapRow((GridView) zone, entry);
                picked = true;
            }
        }
        // Fails with the entry's name when no shown lv_zone list was found.
        assertTrue(entry, picked);
        driver.settle(400, 10000);
    }

    @Test
    public void bedStateChangeShowsOnTheFilteredBoard() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ChangeRoomStateActivity states = driver.launch(ChangeRoomStateActivity.class, null);
        driver.settle(400, 10000);
        filter(driver, states, R.id.popBtn2, "二楼");
        tapRow(grid(states), "V901");
        Activity beds = driver.follow(5000);
        driver.settle(400, 10000);
        ListView rows = ((com.valdatro.magician.thirdpart.ptr.PullToRefreshListView) beds.findViewById(R.id.list_view_id)).getRefreshableView();
        // The first row after the header views is the first bed, and clicking its check control
        // opens the state dialog.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.check_id).performClick();
        Dialog dialog = AppDriver.shownDialog();
        GridView options = (GridView) dialog.findViewById(R.id.gv_items);
        // Option 1 of the dialog's grid is chosen, and the check after commit expects the room to
        // read 待扫.
        options.getAdapter().getView(1, null, options).performClick();
        dialog.findViewById(R.id.btn_commit).performClick();
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(beds).contains("房间状态：待扫"));

        Activity board = driver.launch(RoomDynamicStateActivity.class, null);
        driver.settle(400, 10000);
        // The 待扫 filter must show V901 and not V903. Resetting to 全部房态 and switching to 三楼 then
        // shows Q303 and drops V901.
        filter(driver, board, R.id.popBtn3, "待扫");
        List<String> shown = AppDriver.texts(grid(board));
        assertTrue(shown.toString(), shown.contains("V901"));
        assertFalse(shown.contains("V903"));
        filter(driver, board, R.id.popBtn3, "全部房态");
        filter(driver, board, R.id.popBtn2, "三楼");
        shown = AppDriver.texts(grid(board));
        assertTrue(shown.toString(), shown.contains("Q303") && !shown.contains("V901"));
    }

    @Test
    public void roomSearchWithoutMatchShowsTheEmptyView() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ChangeRoomStateActivity states = driver.launch(ChangeRoomStateActivity.class, null);
        driver.settle(400, 10000);
        AppDriver.tap(states, R.id.tv_my_right);
        RoomSearchActivity search = (RoomSearchActivity) driver.follow(5000);
        // X99 matches no room, so the empty view's text appears. The partial number V90 then lists
        // V901 and V904.
        AppDriver.type(search, R.id.editText_search, "X99");
        AppDriver.tap(search, R.id.tv_my_right);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(search).contains("此房间号不存在！"));

        AppDriver.type(search, R.id.editText_search, "V90");
        AppDriver.tap(search, R.id.tv_my_right);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(search).containsAll(java.util.Arrays.asList("V901", "V904")));
    }

    @Test
    public void aBedWithAGuestKeepsItsState() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ChangeRoomStateActivity states = driver.launch(ChangeRoomStateActivity.class, null);
        driver.settle(400, 10000);
        filter(driver, states, R.id.popBtn2, "二楼");
        tapRow(grid(states), "V903");
        Activity beds = driver.follow(5000);
        driver.settle(400, 10000);
        ListView rows = ((com.valdatro.magician.thirdpart.ptr.PullToRefreshListView) beds.findViewById(R.id.list_view_id)).getRefreshableView();
        // An occupied bed hides its check control, and the list shows 占用.
        assertEquals(View.GONE, rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.check_id).getVisibility());
        assertTrue(AppDriver.texts(rows).contains("占用"));
    }

    @Test
    public void aHeldRoomPickedForAnOrderShowsItsGuestsPhoneFirst() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The appointment in state 1 holds V902, and its phone's last four digits appear in the
        // expected warning.
        driver.server.model().table("appointments").add(com.alibaba.fastjson.JSON.parseObject("{\"id\": 801, \"kind\": \"room\", "
                + "\"room_no\": \"V902\", \"telephone\": \"13612348888\", \"state\": 1}"));
        // Launched with entry_type 1, this is the path where picking a held room shows the warning
        // dialog checked below.
        Activity picker = driver.launch(ChangeRoomStateActivity.class,
                new android.content.Intent(AppDriver.app(), ChangeRoomStateActivity.class).putExtra("entry_type", 1));
        AppDriver.tap(picker, R.id.tv_my_right);
        RoomSearchActivity search = (RoomSearchActivity) driver.follow(5000);
        AppDriver.type(search, R.id.editText_search, "V902");
        AppDriver.tap(search, R.id.tv_my_right);
        driver.settle(400, 10000);
        tapRow(((PullToRefreshGridView) search.findViewById(R.id.list_id)).getRefreshableView(), "V902");
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView())
                .contains("V902号房间当前处于【留房】状态，客户手机后4位为8888请和客人确认留房记录"));
    }
}
