/*
 * Works on one hand card's consumption screen, launched with entry type 0 and the card number, or
 * with a room's extras. row() lays out the whole list so that any item's row is a child view.
 * operate() opens that row's menu and taps an entry in the newest window, and change() fills and
 * commits the price popup that opens. The tests change price and count, revoke or give away items,
 * add clock time, set a tip and work with the card's messages. They check the shown totals and
 * toasts, and in some cases the stub server's tables.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hand card's consumption and what is done to its items. */
public class CardConsumptionJobsTest extends AppFlowTest {

    /** The card's consumption screen as a card-list row opens it, after login. */
    private CardConsumptionDetailsActivity openCard(String cardNo) {
        // Most tests use the manager account. The three-argument form lets the role test log in
        // with the reception account instead.
        return openCard(cardNo, MANAGER_PHONE, MANAGER_PASSWORD);
    }

    private CardConsumptionDetailsActivity openCard(String cardNo, String phone, String password) {
        loginAs(phone, password);
        // The screen is launched directly with the extras a card-list row would send. settle waits
        // for its consumption reply.
        CardConsumptionDetailsActivity screen = driver.launch(CardConsumptionDetailsActivity.class, openIntent(cardNo));
        driver.settle(400, 10000);
        return screen;
    }

    private static Intent openIntent(String cardNo) {
        // Entry type 0 opens a hand card by its number. The room test uses entry type 1 with
        // room_no, lcardid and roomid instead.
        return new Intent(AppDriver.app(), CardConsumptionDetailsActivity.class).putExtra("entry_type", 0)
                .putExtra("hand_card_no", cardNo);
    }

    static View row(CardConsumptionDetailsActivity screen, String project) {
        // The search covers the ListView inside the pull-to-refresh widget. The wrapper's own
        // children are not the item rows.
        ViewGroup list = ((PullToRefreshListView) screen.findViewById(R.id.list_view)).getRefreshableView();
        // A tall list lays out every row, as a user would scroll to it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // The first laid-out row whose texts include project is returned. If none does, the error
        // lists every text on the screen, to show what was listed instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(project)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(project + " is not listed: " + AppDriver.texts(screen));
    }

    /**
     * The last entry of AppDriver.windows() is taken as the menu, popup or dialog just opened.
     * operate and the role test read their entries from it.
     */
    static View topWindow() {
        List<View> roots = AppDriver.windows();
        return roots.get(roots.size() - 1);
    }

    /** Opens the row's operation menu and picks an entry; returns the window it opened. */
    private View operate(CardConsumptionDetailsActivity screen, String project, String entry) {
        // The menu belongs to the row's operate button, so the row is found fresh on every call,
        // after the list has been reloaded.
        row(screen, project).findViewById(R.id.operate_btn).performClick();
        AppDriver.idle();
        AppDriver.tapText(topWindow(), entry);
        // The 400 ms run lets the picked entry open its popup before the newest window is read.
        AppDriver.run(400);
        return topWindow();
    }

    private View change(CardConsumptionDetailsActivity screen, String project, String entry, String value) {
        View pop = operate(screen, project, entry);
        ((EditText) pop.findViewById(R.id.price_ed_id)).setText(value);
        pop.findViewById(R.id.btn_commit).performClick();
        driver.settle(400, 10000);
        return pop;
    }

    private static void tapDialog(String button) {
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), button);
    }

    @Test
    public void aCardsItemsChangeAndEachChangeShowsInTheList() {
        CardConsumptionDetailsActivity screen = openCard("1002");
        // Total 570.0 is the card's starting sum. Later assertions in this file compare their
        // totals against it.
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("锁牌1002", "中式推拿", "红茶", "果盘", "总额：¥570.0")));

        change(screen, "果盘", "改价", "30");
        change(screen, "果盘", "改数量", "3");
        // Price 30 and count 3 give the row's amount, 30 × 3 = 90, shown as ¥90.00 beside the unit
        // price ¥30.00.
        assertTrue(AppDriver.texts(row(screen, "果盘")).containsAll(Arrays.asList("单价：¥30.00", "¥90.00")));

        // Revoking takes two dialogs: one to confirm the revoke, then a result dialog that must be
        // closed before the row disappears.
        operate(screen, "果盘", "撤销消费");
        tapDialog("确定撤销");
        driver.settle(400, 10000);
        tapDialog("关闭");
        driver.settle(400, 10000);
        assertFalse(AppDriver.texts(screen).contains("果盘"));

        // Adding clock to the hourly room item goes straight through a confirm dialog. The total
        // becomes 592.0 with no project picker involved.
        operate(screen, "棋牌室包时", "加钟");
        tapDialog("确定");
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(screen).contains("总额：¥592.0"));

        AppDriver.tap(screen, R.id.tv_my_right);
        // The title button opens a module grid. Each adapter item is rendered to find the one
        // showing "短信留言", which opens the add-message screen.
        GridView modules = (GridView) topWindow().findViewById(R.id.gv);
        for (int i = 0; i < modules.getCount(); i++) {
            if (AppDriver.texts(modules.getAdapter().getView(i, null, modules)).contains("短信留言")) {
                modules.performItemClick(null, i, i);
            }
        }
        AddMessageActivity add = (AddMessageActivity) driver.follow(5000);
        AppDriver.type(add, R.id.input_ed, "加一条热毛巾");
        AppDriver.tap(add, R.id.commit_btn);
        driver.settle(400, 10000);
        assertTrue(add.isFinishing());
        // A new consumption screen is launched so that its message line reflects the message just
        // saved. Through it, both the new and the existing message must be listed.
        CardConsumptionDetailsActivity again = driver.launch(CardConsumptionDetailsActivity.class, openIntent("1002"));
        driver.settle(400, 10000);
        AppDriver.tap(again, R.id.message_tv);
        MessageListActivity list = (MessageListActivity) driver.follow(5000);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(list).containsAll(Arrays.asList("加一条热毛巾", "客人要求力度轻一点")));
    }

    @Test
    public void aCountOfZeroOrAnEmptyPriceGivesTheMessage() {
        CardConsumptionDetailsActivity screen = openCard("1002");
        // A count of 0 is refused with a toast. The popup stays open, so it is closed before the
        // price change is tried.
        View pop = change(screen, "果盘", "改数量", "0");
        assertEquals("数量必须大于0", AppDriver.latestToast());
        pop.findViewById(R.id.close_but_id).performClick();
        // An empty price gives the same prompt as a price that is not a number.
        change(screen, "果盘", "改价", "");
        assertEquals("请输入新的价格", AppDriver.latestToast());
    }

    @Test
    public void aPriceThatIsNoNumberGivesTheMessage() {
        CardConsumptionDetailsActivity screen = openCard("1002");
        // "30元" is not a plain number, so the price is refused with the prompt for a new price.
        change(screen, "果盘", "改价", "30元");
        assertEquals("请输入新的价格", AppDriver.latestToast());
    }

    @Test
    public void anItemGivenFreeCostsNothingOnTheCard() {
        CardConsumptionDetailsActivity screen = openCard("1002");
        operate(screen, "红茶", "赠送项目");
        GiveProjectActivity give = (GiveProjectActivity) driver.follow(5000);
        AppDriver.type(give, R.id.mark_ed, "老客户");
        AppDriver.tap(give, R.id.commit_btn);
        driver.settle(400, 10000);
        assertEquals("赠送成功", AppDriver.latestToast());
        // The give screen's result is handed back to the consumption screen by hand. The RESULT_OK
        // is what makes the screen reload the card.
        shadowOf(screen).receiveResult(give.getIntent(), Activity.RESULT_OK, null);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(row(screen, "红茶")).contains("¥0.00"));
        // The asserted total is 36 below the starting 570.0, matching the tea row now showing
        // ¥0.00.
        assertTrue(AppDriver.texts(screen).contains("总额：¥534.0"));
    }

    /** Adds clock time to the item through the project picker; returns the toast it ends with. */
    private String addClock(CardConsumptionDetailsActivity screen, String item, String entry, String project) {
        operate(screen, item, entry);
        ModifyOrderSelectProjectActivity pick = (ModifyOrderSelectProjectActivity) driver.follow(5000);
        driver.settle(400, 10000);
        View row = AppDriver.findText(pick.findViewById(R.id.lv_project), project);
        // Climbs from the project's text view to the first ancestor that holds an rl_root view, so
        // that the clickable project entry is the one tapped.
        while (row.findViewById(R.id.rl_root) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl_root).performClick();
        AppDriver.idle();
        AppDriver.tap(pick, R.id.tv_commit);
        driver.settle(400, 10000);
        String toast = AppDriver.latestToast();
        // The toast is read before the result is delivered. Reloading the consumption screen
        // afterwards could show a newer toast.
        shadowOf(screen).receiveResult(pick.getIntent(), Activity.RESULT_OK, null);
        driver.settle(400, 10000);
        return toast;
    }

    @Test
    public void clockTimeAddedToAServedItemShowsOnTheCard() {
        CardConsumptionDetailsActivity screen = openCard("1002");
        assertEquals("加钟成功", addClock(screen, "中式推拿", "加钟", "足底按摩"));
        assertTrue(AppDriver.texts(screen).contains("总额：¥698.0"));
    }

    @Test
    public void timeIsMadeUpOnAFinishedItem() {
        CardConsumptionDetailsActivity screen = openCard("1006");
        assertEquals("补加钟成功", addClock(screen, "足底按摩", "补加钟", "足底按摩"));
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("总额：¥256.0"));
    }

    @Test
    public void aRoomsCardShowsItsItemsThereAndATipIsSet() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        CardConsumptionDetailsActivity room = driver.launch(CardConsumptionDetailsActivity.class,
                new Intent(AppDriver.app(), CardConsumptionDetailsActivity.class).putExtra("entry_type", 1)
                        .putExtra("room_no", "V805").putExtra("lcardid", 2).putExtra("roomid", 4));
        driver.settle(400, 10000);
        List<String> shown = AppDriver.texts(room);
        // The room's card lists only that room's items. Card 1002's hourly room item must
        // therefore be absent.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("V805房间", "中式推拿", "小费合计：¥20.0", "修改小费")));
        assertFalse(shown.contains("棋牌室包时"));

        View tipRow = row(room, "修改小费");
        // The tip button sits in the "修改小费" row. It opens a dialog whose input replaces the tip
        // total, here 20.0 becoming 30.0.
        tipRow.findViewById(R.id.input_tip_btn).performClick();
        driver.settle(400, 10000);
        Dialog tips = AppDriver.shownDialog();
        ((EditText) tips.findViewById(R.id.et_input)).setText("30");
        tips.findViewById(R.id.btn_commit).performClick();
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(room).toString(), AppDriver.texts(room).contains("小费合计：¥30.0"));
    }

    @Test
    public void anItemOnTheClockIsDeletedOnlyAfterTheServerAsksAgain() {
        CardConsumptionDetailsActivity screen = openCard("1002");
        operate(screen, "中式推拿", "撤销消费");
        tapDialog("确定删除");
        driver.settle(400, 10000);
        // Revoking an item still on the clock makes the server ask again. Until the second answer,
        // the item stays listed.
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("技师018正在上钟，确定要撤销吗？"));
        assertTrue(AppDriver.texts(screen).contains("中式推拿"));
        tapDialog("撤销");
        driver.settle(400, 10000);
        assertEquals("撤销成功", AppDriver.latestToast());
        assertFalse(AppDriver.texts(screen).contains("中式推拿"));
    }

    @Test
    public void aRoleWithoutTheCardRightsGetsNoMenuAndNoPriceChange() {
        CardConsumptionDetailsActivity screen = openCard("1002", RECEPTION_PHONE, RECEPTION_PASSWORD);
        // For the reception role the title menu is hidden. In the row menu the price change is
        // disabled, but revoking stays enabled.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_my_right).getVisibility());
        row(screen, "果盘").findViewById(R.id.operate_btn).performClick();
        AppDriver.idle();
        assertFalse(AppDriver.findText(topWindow(), "改价").isEnabled());
        assertTrue(AppDriver.findText(topWindow(), "撤销消费").isEnabled());
    }

    /** The card's message list as the consumption screen's message line opens it. */
    private MessageListActivity openMessages(String cardNo) {
        CardConsumptionDetailsActivity screen = openCard(cardNo);
        AppDriver.tap(screen, R.id.message_tv);
        MessageListActivity list = (MessageListActivity) driver.follow(5000);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(list).contains("客人要求力度轻一点"));
        return list;
    }

    @Test
    public void aMessageDeletedElsewhereLeavesTheListOnPull() {
        MessageListActivity list = openMessages("1002");
        // Another desk deletes the card's only message, then the user pulls the list down.
        driver.server.model().table("order_messages").removeAll(driver.server.model().rows("order_messages", "card_no", "1002"));
        PullToRefreshListView pull = list.findViewById(R.id.list_view_id);
        ListView rows = pull.getRefreshableView();
        AppDriver.pullDown(pull);
        // The list is polled for up to 5000 ms until its adapter holds no rows after the pull
        // reload.
        assertTrue(AppDriver.waitFor(() -> list.adapter.getCount() == 0, 5000));
        AppDriver.run(100); // a frame passes, before the pull folds up
        // Every laid-out row is checked as well, so that no stale row still shows the deleted
        // message.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertFalse(AppDriver.texts(rows.getChildAt(i)).contains("客人要求力度轻一点"));
        }
    }

    @Test
    public void aPullOnTheMessageListWithoutNetworkEnds() {
        MessageListActivity list = openMessages("1002");
        // Clearing the active network makes the pull run with no connection. The check is only
        // that the refresh header folds away within 1000 ms.
        shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PullToRefreshListView pull = list.findViewById(R.id.list_view_id);
        AppDriver.pullDown(pull);
        AppDriver.run(1000);
        assertFalse(pull.isHeaderShown());
    }
}
