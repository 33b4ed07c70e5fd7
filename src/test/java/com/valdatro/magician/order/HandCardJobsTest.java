/*
 * Issues lock cards from the 发锁牌 home tile through OrderFlowTest's helpers and checks the stub
 * server's lock_cards rows. Cards join the chosen set by search, by a tap on the grid and from a
 * scanner screen. The search and scanner screens hand their picks back through returnResult. The
 * chosen set shows in card_ed_id, joined by dots in the order chosen. Issuing with no card chosen
 * must show the server's message and start nothing.
 */
package com.valdatro.magician.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.DistributeAndOrderActivity;
import com.valdatro.magician.activities.DistributeCardSearchActivity;
import com.valdatro.magician.activities.DistributeHandCardActivity;
import com.valdatro.magician.activities.SetMarketingStaffActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: issue lock cards from the home tile, then go on to order. */
public class HandCardJobsTest extends OrderFlowTest {

    @Test
    public void issueSearchedAndPickedCardsToASalesman() {
        Activity cards = openTile("发锁牌");
        assertTrue(cards instanceof DistributeHandCardActivity);
        assertTrue(shows(cards, "散客"));

        cards.findViewById(R.id.tv_my_right).performClick();
        Activity search = driver.follow(5000);
        assertTrue(search instanceof DistributeCardSearchActivity);
        AppDriver.type(search, R.id.editText_search, "320");
        search.findViewById(R.id.tv_my_right).performClick();
        // The search for 320 lists matching cards, and 3202 is picked and sent back to the issuing
        // screen.
        pickRow(search.findViewById(R.id.grid_view), "3202");
        returnResult(cards, search);

        AppDriver.tap(cards, R.id.market_container_id);
        Activity staff = driver.follow(5000);
        pickRow(staff.findViewById(R.id.listView), "李前台(Q002)");
        returnResult(cards, staff);

        AppDriver.tap(cards, R.id.custom_type_container_id);
        List<View> windows = AppDriver.windows();
        // The customer type choices open in a new window, which is taken as the last of the
        // windows.
        pickRow(windows.get(windows.size() - 1), "团购");

        pickRow(cards.findViewById(R.id.grid_view), "3201");
        // 3202 came from the search before 3201 was tapped, so the chosen cards read 3202.3201.
        assertEquals(Arrays.asList("3202.3201", "团购", "李前台(Q002)"), Arrays.asList(text(cards, R.id.card_ed_id),
                text(cards, R.id.custom_type_tv_id), text(cards, R.id.market_tv_id)));
        AppDriver.tap(cards, R.id.distr_but_id);
        assertTrue(driver.follow(10000) instanceof DistributeAndOrderActivity);
        assertEquals("issued", row("lock_cards", "card_no", "3201").getString("state"));
        assertEquals("李前台", row("lock_cards", "card_no", "3202").getString("saleman"));
        // The stub stores the 团购 choice as customer_type_id 3.
        assertEquals(3, row("lock_cards", "card_no", "3202").getIntValue("customer_type_id"));
    }

    @Test
    public void issuingWithNoCardChosenShowsTheServersMessage() {
        Activity cards = openTile("发锁牌");
        AppDriver.tap(cards, R.id.distr_but_id);

        assertTrue(AppDriver.waitFor(() -> "请选择要发放的锁牌".equals(AppDriver.latestToast()), 10000));
        // No activity is started, and card 3201 stays free.
        assertNull(AppDriver.nextStarted());
        assertEquals("free", row("lock_cards", "card_no", "3201").getString("state"));
    }

    @Test
    public void scannedCardsJoinTheChosenOnesOnce() {
        Activity cards = openTile("发锁牌");
        pickRow(cards.findViewById(R.id.grid_view), "3201");
        AppDriver.tap(cards, R.id.second_icon);
        Activity scanner = driver.follow(5000);
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("3202;3201");
        form.getChildAt(1).performClick();
        returnResult(cards, scanner);

        // The repeated 3201 is not added again, so only 3202 follows it: 3201.3202.
        assertEquals("3201.3202", text(cards, R.id.card_ed_id));
    }
}
