/*
 * Drives the member lookup and detail screens as the manager. `search` logs in and launches the
 * screen on first use, or reuses it. A result row opens MemberDetailActivity, whose change tabs
 * are found by fragment class through `tab`. Each tab is given a period with `pickDay` on two date
 * popups and then queried. The tests cover the fund change list and its type filter, a phone edit
 * confirmed by searching with the new number, the empty view for an unknown number, and a count
 * card's count changes.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.fragments.CountChangeDetailFragment;
import com.valdatro.magician.fragments.TimeChangeFragment;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Members looked up by number or phone, their details, edits and changes. */
public class MemberJobsTest extends AppFlowTest {

    private MemberInfoManagerActivity search(MemberInfoManagerActivity screen, String keyword) {
        if (screen == null) {
            loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
            screen = driver.launch(MemberInfoManagerActivity.class, null);
        }
        AppDriver.type(screen, R.id.et_phone_number, keyword);
        AppDriver.tap(screen, R.id.tv_query);
        driver.settle(400, 10000);
        return screen;
    }

    /** Opens a period end's date wheel, turns it to the day and confirms. */
    private static void pickDay(View tab, int end, int year, int month, int day) {
        tab.findViewById(end).performClick();
        // idle runs pending main-thread work so the date popup has been added before the windows
        // are read. The popup is the newest window.
        AppDriver.idle();
        List<View> windows = AppDriver.windows();
        View pop = windows.get(windows.size() - 1);
        ((DatePicker) pop.findViewById(R.id.datepicker)).updateDate(year, month, day);
        pop.findViewById(R.id.confirm_id).performClick();
        AppDriver.idle();
    }

    /**
     * Returns the root view of the first attached fragment of the given class. The AssertionError
     * makes a missing tab fail with its class name.
     */
    private static View tab(MemberDetailActivity detail, Class<?> fragment) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(fragment.getSimpleName() + " is not shown");
    }

    /** Asks a change tab for November and December 2026. */
    private void queryPeriod(View tab) {
        pickDay(tab, R.id.time_left_id, 2026, 10, 1);
        // The period runs from 1 November to 31 December 2026, which covers the card's opening
        // day, 2026-11-02.
        pickDay(tab, R.id.time_right_id, 2026, 11, 31);
        tab.findViewById(R.id.query_but_id).performClick();
        driver.settle(400, 10000);
    }

    @Test
    public void aMemberIsFoundSeenEditedAndItsFundChangesListed() {
        MemberInfoManagerActivity screen = search(null, "M0001");
        List<String> shown = AppDriver.texts(screen);
        assertTrue(shown.toString(), shown.contains("M0001"));
        assertFalse(shown.contains("M0002"));

        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
        list.performItemClick(null, 1, 0);
        MemberDetailActivity detail = (MemberDetailActivity) driver.follow(5000);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("会员卡号：M0001", "会员手机：13811112222", "正常",
                "性别：男", "开卡日期：2026-11-02", "过期日期：2027-11-01")));

        queryPeriod(tab(detail, CountChangeDetailFragment.class));
        assertTrue(AppDriver.texts(detail.findViewById(R.id.change_list_id)).containsAll(
                Arrays.asList("开卡", "+￥1000.0", "充值", "+￥500.0", "消费", "-￥300.0", "￥1200.0")));
        View funds = tab(detail, CountChangeDetailFragment.class);
        funds.findViewById(R.id.popBtn).performClick();
        List<View> windows = AppDriver.windows();
        // The type picker is the newest window. Each item's label is read by building its view
        // from the adapter, since the grid may have no laid-out children.
        GridView types = (GridView) windows.get(windows.size() - 1).findViewById(R.id.lv_zone);
        for (int i = 0; i < types.getCount(); i++) {
            if (AppDriver.texts(types.getAdapter().getView(i, null, types)).contains("充值")) {
                types.performItemClick(null, i, i);
            }
        }
        driver.settle(400, 10000);
        List<String> charges = AppDriver.texts(detail.findViewById(R.id.change_list_id));
        // After filtering by 充值, the recharge line stays and the consumption line is gone.
        assertTrue(charges.toString(), charges.contains("+￥500.0") && !charges.contains("-￥300.0"));

        AppDriver.tap(detail, R.id.change_but_id);
        Dialog edit = AppDriver.shownDialog();
        ((EditText) edit.findViewById(R.id.message_dialog_edit)).setText("13899990000");
        edit.findViewById(R.id.message_dialog_positive).performClick();
        driver.settle(400, 10000);
        assertTrue(AppDriver.latestToast(), "保存成功".equals(AppDriver.latestToast()));
        // Searching by the new phone number must find M0001, which shows the edit was stored on
        // the server.
        assertTrue(search(screen, "13899990000").toString(), AppDriver.texts(screen).contains("M0001"));
    }

    @Test
    public void aNumberWithNoMemberGivesTheEmptyView() {
        MemberInfoManagerActivity screen = search(null, "M9999");
        // The empty text is looked up inside fl_member_info's loading_view, not in the whole
        // screen.
        View empty = screen.findViewById(R.id.fl_member_info).findViewById(R.id.loading_view);
        assertTrue(AppDriver.texts(empty).toString(), AppDriver.texts(empty).contains("暂无内容"));
    }

    @Test
    public void aCountCardsCountChangesAreListedForThePeriod() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The detail screen is launched directly, with member 2, card M0002 and CARD_MODEL 1.
        // Pager page 2 holds the count-change tab.
        MemberDetailActivity detail = driver.launch(MemberDetailActivity.class, new Intent(AppDriver.app(), MemberDetailActivity.class)
                .putExtra("member_id", 2).putExtra("CARD_NO", "M0002").putExtra("CARD_MODEL", 1));
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        driver.settle(400, 10000);
        View tab = tab(detail, TimeChangeFragment.class);
        queryPeriod(tab);
        // The count card shows its opening count of 10 and a consumption of 2 for 足底按摩.
        assertTrue(AppDriver.texts(tab).containsAll(Arrays.asList("足底按摩", "消费", "-2次", "开卡", "10次")));
    }
}
