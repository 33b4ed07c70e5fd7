/*
 * Exercises the clock-room jobs: arranging waiting items, changing an item's project, replacing,
 * swapping, unlocking and urging technicians, counting passes and reading records. Most tests open
 * the hub from the home grid and then one of its entries; others launch a screen straight after
 * login. After each step that calls the server the driver settles, then the test checks toasts,
 * screen texts and the stub server model's rows. Screens started for a result are answered either
 * by returnResult, from the child's own finished result, or by feeding receiveResult an intent
 * with result code 125, which stands in for a picker.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the clock room, each started from the home tab's clock-room tile after login. */
public class ClockRoomJobsTest extends AppFlowTest {

    private ClockRoomManagerActivity openClockRoom(String phone, String password) {
        // The hub is reached through the home grid's tile found by its text, so a role without
        // that tile fails here.
        MainActivity main = loginAs(phone, password);
        tapRow((AdapterView<?>) main.findViewById(R.id.top_grid_id), "钟房管理");
        return (ClockRoomManagerActivity) driver.follow(5000);
    }

    private Activity openEntry(Activity hub, int entry) {
        // The settle after follow lets the entry's first server load finish before the caller
        // reads its lists.
        AppDriver.tap(hub, entry);
        Activity next = driver.follow(5000);
        driver.settle(400, 10000);
        return next;
    }

    /** Taps the row of list that shows text (the way a finger picks a list row). */
    private static View tapRow(AdapterView<?> list, String text) {
        int i = rowShowing(list, text);
        View row = list.getAdapter().getView(i, null, (ViewGroup) list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
        AppDriver.idle();
        return row;
    }

    private static int rowShowing(AdapterView<?> list, String text) {
        // The first row whose texts contain an exact match wins; a miss fails with all the list's
        // texts, making a wrong row name easy to see.
        Adapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (AppDriver.texts(a.getView(i, null, (ViewGroup) list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row '" + text + "' in " + AppDriver.texts(list));
    }

    /** Taps the view part of the row showing text, for rows that take their own taps. */
    private static void tapInRow(Activity a, int list, String text, int part) {
        // The row is item-clicked before its part is clicked, so screens that track the chosen row
        // know it before the part's action runs.
        tapRow((AdapterView<?>) a.findViewById(list), text).findViewById(part).performClick();
        AppDriver.idle();
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void returnResult(Activity parent, Activity child) {
        // Robolectric does not pass a finished child's result back on its own; checking
        // isFinishing first catches a child that never finished.
        ShadowActivity c = shadowOf(child);
        assertTrue(child.isFinishing());
        // The child's intent serves as the request intent, so the shadow can match it to the
        // request code the parent started it with.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        AppDriver.idle();
    }

    private JSONObject row(String table, String key, Object value) {
        return driver.server.model().row(table, key, value);
    }

    @Test
    public void hubShowsGrantedEntriesAndArrangedTechnicianGoesOnClock() {
        ClockRoomManagerActivity hub = openClockRoom(MANAGER_PHONE, MANAGER_PASSWORD);
        // The hub shows only the entries the manager role is granted, all eight here.
        assertTrue(AppDriver.texts(hub).containsAll(java.util.Arrays.asList("待安排技师", "消费查询", "班次挂落牌", "技师管理", "排钟表", "更换技师", "技师对换", "更换项目")));

        CampanaManagerActivity waiting = (CampanaManagerActivity) openEntry(hub, R.id.rl_row_clock);
        AdapterView<?> list = (AdapterView<?>) waiting.findViewById(R.id.ptr_refreshable_view);
        List<String> shown = AppDriver.texts(list);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("1001", "足底按摩", "精油SPA")));

        // Tapping the row selects it, then its own button opens the technician picker for that
        // item.
        View row = tapRow(list, "精油SPA");
        row.findViewById(R.id.campana_but).performClick();
        CamapanTechSelectActivity select = (CamapanTechSelectActivity) driver.follow(5000);
        driver.settle(400, 10000);
        AdapterView<?> techs = (AdapterView<?>) select.findViewById(R.id.ptr_refreshable_view);
        List<String> free = AppDriver.texts(techs);
        // The picker lists only free technicians, so the one already busy must be absent.
        assertTrue(free.toString(), free.contains("小丽") && !free.contains("阿强"));

        tapRow(techs, "小丽");
        driver.settle(400, 10000);
        returnResult(waiting, select);
        // Once the picker's result reaches the waiting list, technician 021 is on the clock, item
        // 4 is serving and leaves the list while the other item stays.
        assertEquals("on_clock", row("technicians", "tech_no", "021").getString("state"));
        assertEquals("serving", row("order_items", "item_id", 4).getString("state"));
        assertFalse(AppDriver.texts(list).contains("精油SPA"));
        assertTrue(AppDriver.texts(list).contains("足底按摩"));

        tapRow(list, "足底按摩").findViewById(R.id.campana_but).performClick();
        // The second picker is read after settling, since its list loads from the server; the
        // technician left out before must now be listed with the gender text.
        AdapterView<?> any = (AdapterView<?>) driver.follow(5000).findViewById(R.id.ptr_refreshable_view);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(any.getAdapter().getView(rowShowing(any, "阿强"), null, any)).contains("男"));
    }

    /** The newest popup window laid over the screen. */
    private static View popup() {
        // Unlike the checkout helpers' window lookup, this takes the last window without matching
        // any text.
        List<View> roots = AppDriver.windows();
        return roots.get(roots.size() - 1);
    }

    @Test
    public void itemGetsAnotherProjectAfterThePriceChangeIsConfirmed() {
        Activity change = openEntry(openClockRoom(MANAGER_PHONE, MANAGER_PASSWORD), R.id.tv_proj_change);
        AppDriver.type(change, R.id.edit_key, "1002");
        AppDriver.tap(change, R.id.search_btn);
        driver.settle(400, 10000);
        AdapterView<?> items = (AdapterView<?>) change.findViewById(R.id.old_list_view);
        // The old item row is chosen by its own root view, since those rows take their own taps.
        tapInRow(change, R.id.old_list_view, "中式推拿", R.id.root_view);

        AppDriver.tap(change, R.id.new_proj_ed);
        // Instead of driving the project picker, the test checks which screen was started and
        // answers it with code 125 and project 4.
        Intent pick = AppDriver.nextStarted();
        assertEquals(OrderSelectProjectActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(change).receiveResult(pick, 125, new Intent().putExtra("projid", 4).putExtra("title", "精油SPA"));
        AppDriver.tap(change, R.id.confirm_btn);
        driver.settle(400, 10000);
        // Confirming first shows a popup naming the new project and its price; only its positive
        // button sends the change.
        assertTrue(AppDriver.texts(popup()).contains("新项目：精油SPA¥298.0"));
        popup().findViewById(R.id.positiveButton_01).performClick();
        driver.settle(400, 10000);

        assertEquals(4, row("order_items", "item_id", 2).getIntValue("project_id"));
        assertTrue(AppDriver.texts(items).toString(), AppDriver.texts(items).contains("精油SPA"));
    }

    @Test
    public void theRoomBoardsProjectChangeNamesTheChangedProject() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity board = driver.launch(RoomDynamicStateActivity.class, null); // its opener is kept hidden (README)
        // On the room board this button leads to ChangeProjActivity, where the bed field starts
        // the project picker.
        AppDriver.tap(board, R.id.btn_room_states_unlock_engineer);
        ChangeProjActivity change = (ChangeProjActivity) driver.follow(5000);
        AppDriver.type(change, R.id.edit_key, "1002");
        AppDriver.tap(change, R.id.btn_search);
        driver.settle(400, 10000);
        tapRow((AdapterView<?>) change.findViewById(R.id.list_id), "中式推拿");
        AppDriver.tap(change, R.id.tv_original_bed_no);
        shadowOf(change).receiveResult(AppDriver.nextStarted(), 125, new Intent().putExtra("projid", 4).putExtra("title", "精油SPA"));
        change.getRightTextView().performClick();
        driver.settle(400, 10000);
        popup().findViewById(R.id.positiveButton_01).performClick();
        driver.settle(400, 10000);

        assertEquals(4, row("order_items", "item_id", 2).getIntValue("project_id"));
        // After the change the screen's original project text names the new project.
        assertEquals("原项目：精油SPA", change.originalProjText.getText().toString());
    }

    /** Card 1002's technician, to be replaced the custom way with a reason; returns the screen. */
    private Activity customReplacement(int way) {
        Activity change = openEntry(openClockRoom(MANAGER_PHONE, MANAGER_PASSWORD), R.id.tv_tech_change);
        // The confirm button is hidden until a card has been searched.
        assertFalse(change.findViewById(R.id.confirm_btn).isShown());
        AppDriver.type(change, R.id.edit_key, "1002");
        AppDriver.tap(change, R.id.search_btn);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(change.findViewById(R.id.old_list_view)).toString(),
                AppDriver.texts(change.findViewById(R.id.old_list_view)).contains("中式推拿"));
        // The custom way is opened first so the chosen radio button, clock or rotate, and the
        // reason field exist.
        AppDriver.tap(change, R.id.custom_replace_rl);
        ((android.widget.RadioButton) change.findViewById(way)).setChecked(true);
        AppDriver.tap(change, R.id.reason_ed);
        driver.settle(400, 10000);
        // The reason is picked from a popup list built by its adapter.
        tapRow((AdapterView<?>) popup().findViewById(R.id.list_id), "技师身体不适");
        return change;
    }

    private Activity replaceTechnicianByNumber(String techNo) {
        Activity change = customReplacement(R.id.radio_clock);
        // The clock way takes the new technician by number.
        AppDriver.type(change, R.id.point_tech_no, techNo);
        AppDriver.tap(change, R.id.confirm_btn);
        driver.settle(400, 10000);
        return change;
    }

    @Test
    public void replacedTechnicianIsFreedAndTheNewOneGoesOnClock() {
        Activity change = replaceTechnicianByNumber("025");
        assertEquals("更换成功", AppDriver.latestToast());
        // A successful change returns the screen to its search state with confirm hidden again.
        assertTrue(change.findViewById(R.id.search_btn).isShown() && !change.findViewById(R.id.confirm_btn).isShown());
        assertEquals("free", row("technicians", "tech_no", "018").getString("state"));
        assertEquals("on_clock", row("technicians", "tech_no", "025").getString("state"));
        assertEquals("025", row("order_items", "item_id", 2).getString("tech_no"));
    }

    @Test
    public void technicianIsReplacedWithOnePickedFromTheFreeList() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The room board's opener (a title button of the waiting list) stays hidden in the code.
        Activity board = driver.launch(RoomDynamicStateActivity.class, null);
        driver.settle(400, 10000);
        // This replacement runs from the room board, which is launched directly.
        ChangeTechQueryActivity change = (ChangeTechQueryActivity) openEntry(board, R.id.btn_room_states_change_engineer);
        AppDriver.type(change, R.id.edit_key, "1002");
        AppDriver.tap(change, R.id.btn_search);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(change).toString(), AppDriver.texts(change).contains("原技师：018"));

        // The bed field opens the free technician picker; its finished result is handed back with
        // returnResult.
        AppDriver.tap(change, R.id.tv_original_bed_no);
        Activity select = driver.follow(5000);
        driver.settle(400, 10000);
        tapRow((AdapterView<?>) select.findViewById(R.id.ptr_refreshable_view), "小丽");
        returnResult(change, select);
        // The reason list sits on the screen itself, and the title's right text submits.
        AppDriver.tap(change, R.id.tv_reason_no);
        tapRow((AdapterView<?>) change.findViewById(R.id.reason_list), "技师身体不适");
        change.getRightTextView().performClick();
        driver.settle(400, 10000);

        assertEquals("更换成功", AppDriver.latestToast());
        assertEquals("free", row("technicians", "tech_no", "018").getString("state"));
        assertEquals("on_clock", row("technicians", "tech_no", "021").getString("state"));
        assertEquals("021", row("order_items", "item_id", 2).getString("tech_no"));
    }

    @Test
    public void unknownTechnicianNumberIsRefusedWithTheServersMessage() {
        // An unknown number reaches the server, whose message is shown as the toast while item 2
        // keeps technician 018.
        replaceTechnicianByNumber("999");
        assertEquals("技师工号999不存在", AppDriver.latestToast());
        assertEquals("018", row("order_items", "item_id", 2).getString("tech_no"));
    }

    @Test
    public void twoCustomersSwapTheirTechnicians() {
        Activity swap = openEntry(openClockRoom(MANAGER_PHONE, MANAGER_PASSWORD), R.id.tv_tech_swap);
        // Each side is searched by technician number, then its row is picked by the lock card it
        // shows.
        AppDriver.type(swap, R.id.origin_edit_key, "018");
        AppDriver.tap(swap, R.id.origin_search_btn);
        AppDriver.type(swap, R.id.new_edit_key, "047");
        AppDriver.tap(swap, R.id.new_search_btn);
        driver.settle(400, 10000);
        tapInRow(swap, R.id.orgin_list_view, "锁牌：1002", R.id.root_view);
        tapInRow(swap, R.id.new_list_view, "锁牌：1001", R.id.root_view);
        AppDriver.tap(swap, R.id.confirm_btn);
        driver.settle(400, 10000);

        assertEquals("技师交换成功!", AppDriver.latestToast());
        assertEquals("047", row("order_items", "item_id", 2).getString("tech_no"));
        assertEquals("018", row("order_items", "item_id", 11).getString("tech_no"));
        // After the swap the origin list reloads and now shows the other card.
        assertTrue(AppDriver.texts(swap.findViewById(R.id.orgin_list_view)).contains("锁牌：1001"));
    }

    @Test
    public void lockedTechnicianIsUnlockedFromTheStateList() {
        Activity states = openEntry(openClockRoom(MANAGER_PHONE, MANAGER_PASSWORD), R.id.tv_tech_state);
        AdapterView<?> list = (AdapterView<?>) states.findViewById(R.id.ptr_refreshable_view);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(java.util.Arrays.asList("036", "挂牌-锁定", "落牌")));

        // The item click opens an operations dialog; after commit a second, confirming dialog
        // follows, and each is read only after settling.
        list.performItemClick(null, rowShowing(list, "036"), 0);
        driver.settle(400, 10000);
        View operations = AppDriver.shownDialog().getWindow().getDecorView();
        AppDriver.tapText(operations, "解锁");
        operations.findViewById(R.id.btn_commit).performClick();
        driver.settle(400, 10000);
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定解锁");
        driver.settle(400, 10000);

        assertEquals("技师状态变更成功", AppDriver.latestToast());
        assertEquals("free", row("technicians", "tech_no", "036").getString("state"));
        // The reloaded list no longer shows the locked state.
        assertFalse(AppDriver.texts(list).contains("挂牌-锁定"));
    }

    @Test
    public void lockedTechnicianIsUnlockedByNumber() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The unlock screen is launched directly and finds the technician by number.
        Activity unlock = driver.launch(UnlockEngineerActivity.class, null);
        AppDriver.type(unlock, R.id.et_key_no, "036");
        AppDriver.tap(unlock, R.id.btn_search);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(unlock).toString(), AppDriver.texts(unlock).containsAll(java.util.Arrays.asList("阿东", "锁定")));
        AppDriver.tap(unlock, R.id.result_id);
        AppDriver.tap(unlock, R.id.tv_my_right);
        driver.settle(400, 10000);

        assertEquals("技师解锁成功!", AppDriver.latestToast());
        assertEquals("free", row("technicians", "tech_no", "036").getString("state"));
    }

    @Test
    public void rotationBoardCountsAPassAndOpensTheDaysRecords() {
        Activity board = openEntry(openClockRoom(MANAGER_PHONE, MANAGER_PASSWORD), R.id.tv_room_state);
        AdapterView<?> list = (AdapterView<?>) board.findViewById(R.id.ptr_refreshable_view);
        List<String> shown = AppDriver.texts(list);
        // The board lists 018, 021 and 025 with their states but leaves 031 out.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("018", "021", "025", "挂牌-上钟", "挂牌-空闲")));
        assertFalse(shown.contains("031"));

        tapInRow(board, R.id.ptr_refreshable_view, "021", R.id.add_action_id);
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
        assertEquals(1, row("technicians", "tech_no", "021").getIntValue("pass_count"));
        // The row is rebuilt from the adapter after the server call, so the pass count read is the
        // refreshed one.
        View passes = list.getAdapter().getView(rowShowing(list, "021"), null, (ViewGroup) list);
        assertEquals("1", ((android.widget.TextView) passes.findViewById(R.id.num_tip_id)).getText().toString());

        // Tapping a technician's row opens that technician's clock records.
        tapRow(list, "018");
        Activity records = driver.follow(5000);
        driver.settle(400, 10000);
        assertTrue(records instanceof ClockRecordActivity);
        assertTrue(AppDriver.texts(records).toString(), AppDriver.texts(records).containsAll(java.util.Arrays.asList("1中式推拿", "正在上钟", "周先生", "小美(018)", "挂牌-上钟")));

        // The day's records screen is launched directly and must list both items and card 1001.
        Activity day = driver.launch(DayTechServiceActivity.class, null);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(day).toString(), AppDriver.texts(day).containsAll(java.util.Arrays.asList("1中式推拿", "2足底按摩", "锁牌：1001")));
    }

    @Test
    public void theDaysRecordsTabsNameTheirPages() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity day = driver.launch(DayTechServiceActivity.class, null);
        driver.settle(400, 10000);
        // The tab is tapped by text; the shown page's view is then taken from the pager adapter's
        // current fragment.
        AppDriver.tapText(day.findViewById(R.id.tab_id), "上钟记录");
        driver.settle(400, 10000);

        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) day.findViewById(R.id.page_id);
        View shown = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        assertTrue(AppDriver.texts(shown).toString(), AppDriver.texts(shown).contains("1中式推拿"));
    }

    @Test
    public void technicianOnClockIsUrged() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity urge = driver.launch(UrgeClockActivity.class, null);
        AppDriver.type(urge, R.id.edit_key, "018");
        AppDriver.tap(urge, R.id.btn_search);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(urge).toString(), AppDriver.texts(urge).containsAll(java.util.Arrays.asList("1002", "中式推拿", "催下钟")));

        // The row's own urge button sends the message; the model's first hurry bell must name
        // technician 018.
        tapInRow(urge, R.id.list_id, "1002", R.id.urge_btn);
        driver.settle(400, 10000);
        assertEquals("催促技师上钟的消息发送成功", AppDriver.latestToast());
        assertEquals("018", driver.server.model().table("hurry_bells").getJSONObject(0).getString("tech_no"));
    }

    @Test
    public void theTickedRowIsUrgedByTheOneTapButton() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity urge = driver.launch(UrgeClockActivity.class, null);
        AppDriver.type(urge, R.id.edit_key, "018");
        AppDriver.tap(urge, R.id.btn_search);
        driver.settle(400, 10000);
        // Ticking the row's check box first marks which item the one-tap button urges.
        tapInRow(urge, R.id.list_id, "1002", R.id.check_id);
        AppDriver.tap(urge, R.id.hurry_but_id);
        driver.settle(400, 10000);

        assertEquals("催促技师上钟的消息发送成功", AppDriver.latestToast());
        assertEquals(2, driver.server.model().table("hurry_bells").getJSONObject(0).getIntValue("item_id"));
    }

    @Test
    public void withNoFreeTechnicianOfTheWishedLevelTheItemWaitsAgain() {
        Activity change = customReplacement(R.id.radio_rotate);
        AdapterView<?> levels = (AdapterView<?>) change.findViewById(R.id.level_gv);
        // The level cell is built and clicked directly, not item-clicked; with no free technician
        // of that level the server asks what to do.
        levels.getAdapter().getView(rowShowing(levels, "高级技师"), null, levels).performClick();
        AppDriver.tap(change, R.id.confirm_btn);
        driver.settle(400, 10000);
        View ask = AppDriver.shownDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(ask).contains("没有可更换技师，请选择？"));
        AppDriver.tapText(ask, "等待安排技师");
        driver.settle(400, 10000);

        // Choosing to wait frees 018 and puts item 2 back as waiting, with the wished level stored
        // as 3.
        assertEquals("free", row("technicians", "tech_no", "018").getString("state"));
        assertEquals("waiting", row("order_items", "item_id", 2).getString("state"));
        assertEquals(3, row("order_items", "item_id", 2).getIntValue("levelid"));
    }

    @Test
    public void waitingItemsCanBePinnedOrDeletedAndATakenTechnicianIsRefused() {
        CampanaManagerActivity waiting = (CampanaManagerActivity) openEntry(openClockRoom(MANAGER_PHONE, MANAGER_PASSWORD), R.id.rl_row_clock);
        AdapterView<?> list = (AdapterView<?>) waiting.findViewById(R.id.ptr_refreshable_view);
        // Pinning moves the item to adapter position 1; deleting another cancels item 7 and
        // shortens the list by one.
        tapInRow(waiting, R.id.ptr_refreshable_view, "精油SPA", R.id.up_to_top);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(list.getAdapter().getView(1, null, list)).contains("精油SPA"));
        int rows = list.getCount();
        tapInRow(waiting, R.id.ptr_refreshable_view, "足浴+推拿套餐", R.id.delete);
        driver.settle(400, 10000);
        assertEquals("cancelled", row("order_items", "item_id", 7).getString("state"));
        assertEquals(rows - 1, list.getCount());

        tapInRow(waiting, R.id.ptr_refreshable_view, "精油SPA", R.id.campana_but);
        Activity select = driver.follow(5000);
        driver.settle(400, 10000);
        // The technician is made busy in the model after the picker has listed them, so the server
        // must refuse the pick and item 4 stays waiting.
        row("technicians", "tech_no", "021").put("state", "on_clock");
        tapRow((AdapterView<?>) select.findViewById(R.id.ptr_refreshable_view), "小丽");
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(select).contains("技师状态不是空闲！"));
        assertEquals("waiting", row("order_items", "item_id", 4).getString("state"));
    }

    @Test
    public void technicianSearchShowsTheServingCardAndItsRoom() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity query = driver.launch(OldTechnicianQueryActivity.class, null); // nothing in the app opens it
        driver.settle(400, 10000);
        AppDriver.tapText(query.getWindow().getDecorView(), "搜索");
        // The old query screen's search text opens the technician search, whose right title text
        // runs the search.
        TechnicianSearchActivity search = (TechnicianSearchActivity) driver.follow(5000);
        AppDriver.type(search, R.id.editText_search, "018");
        search.getRightTextView().performClick();
        driver.settle(400, 10000);

        AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.grid_techs);
        // The technician's cell shows the card being served and its room.
        View cell = grid.getAdapter().getView(rowShowing(grid, "018"), null, grid);
        assertEquals("1002", ((android.widget.TextView) cell.findViewById(R.id.tv_card_number)).getText().toString());
        assertEquals("V805", ((android.widget.TextView) cell.findViewById(R.id.tv_room_no)).getText().toString());
    }
}
