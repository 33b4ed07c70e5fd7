/*
 * Drives the cashier screens against the stub server's model and checks both what the screens show
 * and the rows the server changed. Most tests start from payScreen or openCashier and walk a bill
 * of card 1001 or 1002 to its pay screen, then pick pay types, members, reductions or promotions.
 * Expected amounts are not fixed numbers: each test reads the unpaid pay order's sale_price first
 * and builds the expected text from it. A pause of AppDriver.run(600) comes before a pay tap that
 * follows an earlier tap on the same screen.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: start checkout for a card or a group, choose items and tips, pay the bill. */
public class CheckoutJobsTest extends CheckoutFlowTest {

    @Test
    public void aGroupsBillListsItsCardsAndSplits() {
        // Group checkout of 1002 goes through a messages screen before the consumption list, and
        // the list holds card 1006 as part of the group.
        CollectMoneyActivity cashier = openCashier();
        AppDriver.type(cashier, R.id.edit_key, "1002");
        AppDriver.tap(cashier, R.id.tegheter_but_id);
        Activity messages = next();
        assertTrue(shows(messages, "客人要求力度轻一点"));

        AppDriver.tapText(messages.getWindow().getDecorView(), "下一步");
        Activity inventory = next();
        List<String> shown = AppDriver.texts(inventory);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("中式推拿", "红茶", "足底按摩", "1006")));

        // The split is a server round trip, so the toast and the reloaded list only exist after
        // settling; 1006 must then be gone from the screen and its orders row must have lost
        // merge_group.
        AppDriver.tap(inventory, R.id.btn);
        driver.settle(500, 10000);
        assertEquals("账单拆分成功!", AppDriver.latestToast());
        assertFalse(AppDriver.texts(inventory).contains("1006"));
        assertFalse(row("orders", "card_no", "1006").containsKey("merge_group"));
    }

    @Test
    public void chosenItemsAndTipBecomeAPayOrder() {
        // Single checkout of 1001 shows a tip line on the detail screen, then a fees screen where
        // a 20 tip is picked before the pay screen opens.
        CollectMoneyActivity cashier = openCashier();
        AppDriver.type(cashier, R.id.edit_key, "1001");
        AppDriver.tap(cashier, R.id.single_but_id);
        Activity detail = next();
        assertTrue(shows(detail, "小费(足底按摩)"));
        AppDriver.tap(detail, R.id.commit_tv);
        Activity fees = next();
        tapLabel(fees.getWindow().getDecorView(), "20元");
        AppDriver.tap(fees, R.id.commit_but_id);
        PayBillActivity pay = (PayBillActivity) next();

        // The pay order created by the commit is the unpaid one; its sale_price fixes the expected
        // header, so a sale_price of 268 expects "应收：¥268.0".
        JSONObject payOrder = row("pay_orders", "state", "unpaid");
        int sale = payOrder.getIntValue("sale_price");
        assertTrue(AppDriver.texts(pay).toString(), shows(pay, "应收：¥" + sale + ".0"));
        assertEquals(20, row("service_fees", "item_id", 1).getIntValue("fee"));
        assertTrue(payOrder.getJSONArray("items").contains(1));

        // The unpaid pay order waits on the cashier's list; its row opens the pay screen again.
        CollectMoneyActivity again = driver.launch(CollectMoneyActivity.class, null);
        driver.settle(400, 10000);
        assertTrue(shows(again, "1001 待付买单 ¥" + sale + ".00"));
        ((android.widget.ListView) again.findViewById(R.id.grid_items)).performItemClick(null, 0, 0);
        driver.settle(400, 10000);
        assertTrue(shows(next(), "应收：¥" + sale + ".0"));
    }

    @Test
    public void payButtonListsTheCardsUnpaidItems() {
        CollectMoneyActivity cashier = openCashier();
        AppDriver.type(cashier, R.id.edit_key, "1001");
        // The search button leads to the same consumption detail screen that single checkout
        // opens.
        AppDriver.tap(cashier, R.id.btn_search);
        Activity detail = next();
        assertTrue(detail instanceof CollectMoneyConsumptionDetailActivity);
        assertTrue(AppDriver.texts(detail).toString(), shows(detail, "小费(足底按摩)"));
    }

    @Test
    public void payingTheWholeAmountSettlesTheBill() {
        // The due includes the merged card 1006, so it is read from the model rather than fixed.
        PayBillActivity pay = payScreen(openCashier(), "1002");
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price"); // 1002 with 1006 merged in
        assertTrue(shows(pay, "应收：¥" + due + ".0"));
        AppDriver.tap(pay, R.id.tv_commit);
        assertEquals("请选择支付方式", AppDriver.latestToast());

        // Tile 1 adds the cash row that typeAmount fills; with 300 of a due of 500, the remaining
        // "¥200.0" must show and the pay must be refused.
        tapTile(pay, 1);
        typeAmount(pay, "现金", "300");
        AppDriver.run(600); // a second tap within 500 ms is taken for a double click
        AppDriver.tap(pay, R.id.tv_commit);
        assertEquals("剩余应付为0时才能进行支付！", AppDriver.latestToast());
        assertTrue(shows(pay, "¥" + (due - 300) + ".0"));
        typeAmount(pay, "现金", String.valueOf(due));
        // tv_commit_over both pays and settles: the item, the order, the lock card and the pay
        // order all change state.
        AppDriver.tap(pay, R.id.tv_commit_over);
        Activity success = next();

        assertTrue(success instanceof CollectMoneySuccessActivity);
        assertTrue(row("order_items", "item_id", 2).getBooleanValue("paid"));
        assertEquals("settled", row("orders", "card_no", "1002").getString("state"));
        assertEquals("free", row("lock_cards", "card_no", "1002").getString("state"));
        assertEquals("paid", row("pay_orders", "object_card", "1002").getString("state"));
    }

    @Test
    public void aPlainPayAfterARefusedPayAndSettleLeavesTheCardOpen() {
        // The order of buttons is the reverse of the test above: the settling button is refused
        // first, then the plain pay button is used with the full amount.
        PayBillActivity pay = payScreen(openCashier(), "1002");
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        tapTile(pay, 1);
        typeAmount(pay, "现金", "300");
        AppDriver.tap(pay, R.id.tv_commit_over);
        assertEquals("剩余应付为0时才能进行支付！", AppDriver.latestToast());
        typeAmount(pay, "现金", String.valueOf(due));
        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(600, 10000);

        assertEquals("paid", row("pay_orders", "object_card", "1002").getString("state"));
        // The plain pay marks the pay order paid but must not settle the order.
        assertFalse("settled".equals(row("orders", "card_no", "1002").getString("state")));
    }

    @Test
    public void wipeZeroWithoutARuleWipesNothing() {
        // The rule's setting in the model is emptied before the pay screen loads it.
        row("pay_settings", "name", "WipeZeroRule").put("value", "");
        PayBillActivity pay = payScreen(openCashier(), "1002");
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        AppDriver.tap(pay, R.id.moling_id);
        assertTrue(AppDriver.texts(pay).toString(), shows(pay, "¥" + due + ".0"));

        // No amount is typed after the cash tile: the first recorded payment must still equal the
        // whole due, so the cash row starts with what remains to pay.
        tapTile(pay, 1);
        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(600, 10000);
        JSONObject paid = row("pay_orders", "object_card", "1002");
        assertEquals("paid", paid.getString("state"));
        assertEquals(due, paid.getJSONArray("pays").getJSONObject(0).getIntValue("money"));
    }

    /** The member-card tile, then the card searched by its number and chosen. */
    private void chooseMember(PayBillActivity pay, String card) {
        // Tile 0 opens the member search as a separate window, found by its "搜索" text; the search
        // waits for the server's reply before its result row is tapped.
        tapTile(pay, 0);
        View search = window("搜索");
        ((android.widget.EditText) search.findViewById(R.id.et_key_no)).setText(card);
        search.findViewById(R.id.btn_search).performClick();
        driver.settle(400, 10000);
        // Rows are built through the adapter, so the unlaid-out list can still be tapped.
        tapRow((android.widget.ListView) search.findViewById(R.id.list_id), card);
        search.findViewById(R.id.confirm_id).performClick();
        driver.settle(600, 10000);
    }

    @Test
    public void aMemberCardFoundBySearchPaysTheBill() {
        // M0001 starts with a balance of 1200, so a due of 500 must leave 700 once the member card
        // pays.
        PayBillActivity pay = payScreen(openCashier(), "1002");
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        chooseMember(pay, "M0001");
        assertTrue(shows(pay, "卡号：M0001") && shows(pay, due + ".00"));

        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(600, 10000);
        assertTrue(next() instanceof CollectMoneySuccessActivity);
        assertEquals(1200 - due, row("members", "card_no", "M0001").getIntValue("balance"));
    }

    @Test
    public void aReductionWithItsReasonLowersWhatIsOwed() {
        PayBillActivity pay = payScreen(openCashier(), "1002");
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        AppDriver.tap(pay, R.id.discount_ed);
        driver.settle(400, 10000);
        View popup = window("折扣类型");
        // The reason row opens a second window with the reasons list; position 1 is picked and 18
        // is typed as the amount.
        popup.findViewById(R.id.discount_type_rl).performClick();
        AppDriver.idle();
        android.widget.ListView reasons = first(window("老客优惠"), android.widget.ListView.class);
        reasons.performItemClick(null, 1, 1); // after "不减免"
        ((android.widget.EditText) popup.findViewById(R.id.payoffcast_id)).setText("18");
        popup.findViewById(R.id.confirm_btn).performClick();
        AppDriver.idle();
        tapTile(pay, 1);
        // The expected text concatenates a double, so a due of 500 expects "482.0".
        assertTrue(shows(pay, String.valueOf(due - 18.0)));

        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(600, 10000);
        JSONObject paid = row("pay_orders", "object_card", "1002");
        assertEquals("paid", paid.getString("state"));
        assertEquals(18, paid.getIntValue("modify_money"));
        assertEquals("老客优惠", paid.getString("modify_reason"));
    }

    @Test
    public void deletingTheLeadingDigitOfADiscountRateDoesNotCrash() {
        // The rate field sits in the same discount popup that the reduction test opens.
        PayBillActivity pay = payScreen(openCashier(), "1002");
        AppDriver.tap(pay, R.id.discount_ed);
        driver.settle(400, 10000);
        EditText rate = (EditText) window("折扣类型").findViewById(R.id.zhekou_id);
        rate.setText("1.5");
        rate.setSelection(1);
        rate.getText().delete(0, 1); // backspace after the "1"
        assertFalse(rate.getText().toString().startsWith("."));
    }

    @Test
    public void aCountCardCoversTheLinesByItsCounts() {
        // M0002 pays by counts, so nothing is owed in money.
        PayBillActivity pay = payScreen(openCashier(), "1002");
        chooseMember(pay, "M0002");
        assertTrue(AppDriver.texts(pay).toString(), shows(pay, "应收：¥0.0"));

        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(600, 10000);
        JSONObject paid = row("pay_orders", "object_card", "1002");
        assertEquals("paid", paid.getString("state"));
        // The card's count started at 8 and drops by exactly the pay order's used_times, which
        // must be above zero.
        assertEquals(8 - paid.getIntValue("used_times"), row("members", "card_no", "M0002").getIntValue("count"));
        assertTrue(paid.getIntValue("used_times") > 0);
    }

    @Test
    public void aPromotionLowersWhatIsOwed() {
        PayBillActivity pay = payScreen(openCashier(), "1002");
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        AppDriver.tap(pay, R.id.promotion_ed);
        driver.settle(400, 10000);
        tapLabel(window("周三全场九折"), "周三全场九折");
        driver.settle(400, 10000);

        // The expected text comes from a double product, so a due of 500 expects "应收：¥450.0".
        assertTrue(AppDriver.texts(pay).toString(), shows(pay, "周三全场九折") && shows(pay, "应收：¥" + due * 0.9));
    }

    @Test
    public void withoutTheFreePayRightAMemberCardAsksForItsCodeAndAWrongOneIsRefused() {
        // The front desk login goes straight to the cashier screen instead of the home grid's
        // tile.
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        CollectMoneyActivity cashier = driver.launch(CollectMoneyActivity.class, null);
        driver.settle(400, 10000);
        PayBillActivity pay = payScreen(cashier, "1002");
        chooseMember(pay, "M0001");
        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(400, 10000);

        // With a wrong code typed into the dialog, the server must refuse and leave the balance at
        // its starting 1200.
        android.app.Dialog code = AppDriver.shownDialog();
        ((android.widget.EditText) code.findViewById(R.id.telephone_id)).setText("13811112222");
        ((android.widget.EditText) code.findViewById(R.id.password_id)).setText("000000");
        code.findViewById(R.id.btn_ok).performClick();
        driver.settle(400, 10000);
        assertEquals("验证码错误", AppDriver.latestToast());
        assertEquals(1200, row("members", "card_no", "M0001").getIntValue("balance"));
    }

    /** The pay screen of 1002 for the front desk, whose role lacks module 100001. */
    private PayBillActivity payScreenWithoutTheHomeModules() {
        ((com.alibaba.fastjson.JSONArray) row("roles", "role_id", 2).get("modules")).remove(Integer.valueOf(100001));
        // The role is changed in the model before login so the login reads the reduced module
        // list.
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        CollectMoneyActivity cashier = driver.launch(CollectMoneyActivity.class, null);
        driver.settle(400, 10000);
        PayBillActivity pay = payScreen(cashier, "1002");
        return pay;
    }

    @Test
    public void aCashierWithoutTheHomeModulesOpensAndPaysTheBill() {
        // The pay screen must still load the due and accept a cash payment without that module.
        PayBillActivity pay = payScreenWithoutTheHomeModules();
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        assertTrue(AppDriver.texts(pay).toString(), shows(pay, "应收：¥" + due + ".0"));

        tapTile(pay, 1);
        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(600, 10000);
        assertEquals("paid", row("pay_orders", "object_card", "1002").getString("state"));
    }

    @Test
    public void withoutTheHomeModulesAMemberCardAsksForItsCode() {
        // Without that module, paying by member card still asks for the card's code in a dialog.
        PayBillActivity pay = payScreenWithoutTheHomeModules();
        chooseMember(pay, "M0001");
        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(400, 10000);

        android.app.Dialog code = AppDriver.shownDialog();
        assertTrue(code != null && code.isShowing() && code.findViewById(R.id.telephone_id) != null);
    }

    @Test
    public void aRowScrolledIntoViewLinesUpWithTheHeadScrolledSideways() {
        // The header and each row carry their own horizontal scroll view; scrolling the header
        // must carry over to rows the list creates later.
        ConsumeInventoryActivity inventory = groupInventory();
        android.widget.ListView list = inventory.findViewById(R.id.lv_inventory);
        com.valdatro.magician.widget.MyHScrollView head = inventory.findViewById(R.id.include_title).findViewById(R.id.horizontalScrollView1);
        // The list as the screen shows it: room for three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // Without an explicit measure and layout the list has no children; 120 pixels gives room
        // for three rows.
        list.layout(0, 0, 320, 120);
        java.util.Set<View> made = new java.util.HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            made.add(list.getChildAt(i));
        }
        head.scrollTo(100, 0);
        AppDriver.idle();

        // Views that existed before the scroll are in made, so only rows created by the scroll are
        // counted and checked; fresh above zero proves the scroll made at least one.
        list.scrollListBy(100);
        AppDriver.idle();
        int fresh = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (made.add(list.getChildAt(i))) {
                fresh++;
                assertEquals(100, list.getChildAt(i).findViewById(R.id.horizontalScrollView1).getScrollX());
            }
        }
        assertTrue(fresh > 0);
    }
}
