/*
 * Pays card 1002's bill in several ways and checks both the dialog or toast shown and the model
 * rows afterwards. Screens are reached through CheckoutFlowTest's helpers: chooseMethod goes from
 * the group inventory to the pay-method screen and taps a method group, payByMemberOf adds the
 * phone lookup, and the scan tests go through the scanner or pay screen. Successful payments are
 * checked by the paid flag of an order item and by pay_orders or member balances, refused ones by
 * those rows staying as they were.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.valdatro.magician.R;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: pay a card's bill in cash, by member card or by scan, from the pay-method screen. */
public class PayMethodJobsTest extends CheckoutFlowTest {

    /** The group's bill on the pay-method screen, the given method's group tapped. */
    private SelectPayMethodActivity chooseMethod(int group) {
        // Opening the inventory and tapping 收款 leads to the pay-method screen.
        ConsumeInventoryActivity inventory = groupInventory();
        AppDriver.tapText(inventory.getWindow().getDecorView(), "收款");
        SelectPayMethodActivity methods = (SelectPayMethodActivity) next();
        ExpandableListView list = (ExpandableListView) methods.findViewById(R.id.member_id);
        // The group index is passed as both position and id; the tests use 0 for cash, 1 for
        // member card and 3 for scan.
        list.performItemClick(list, group, group);
        AppDriver.idle();
        return methods;
    }

    private static String dialogText() {
        Dialog d = AppDriver.shownDialog();
        // Joins every text of the shown dialog with " | ", or gives "" when none is shown, so the
        // result works both as the asserted text and as the failure message.
        return d == null ? "" : String.join(" | ", AppDriver.texts(d.getWindow().getDecorView()));
    }

    @Test
    public void cashPaysTheGroupsWholeBill() {
        SelectPayMethodActivity methods = chooseMethod(0);
        assertTrue(AppDriver.texts(methods).toString(), shows(methods, "现金"));
        AppDriver.tap(methods, R.id.ok_but);
        Activity confirm = next();
        AppDriver.tap(confirm, R.id.commit_but_id);
        driver.settle(400, 10000);

        assertTrue(dialogText(), dialogText().contains("的消费账单已收款成功"));
        // Cash marks the item paid.
        assertTrue(row("order_items", "item_id", 10).getBooleanValue("paid"));
        com.alibaba.fastjson.JSONObject paid = row("pay_orders", "object_card", "1002");
        // The paid amount must equal the sale price to within 0.001.
        assertEquals(paid.getDoubleValue("sale_price"), paid.getDoubleValue("paid_price"), 0.001);
    }

    /** The member card of the phone chosen for the group's bill, and the payment confirmed. */
    private void payByMemberOf(String phone) {
        // The member group opens a phone dialog; typing the phone and tapping 确定 looks up the
        // member.
        SelectPayMethodActivity methods = chooseMethod(1);
        ((EditText) AppDriver.shownDialog().findViewById(R.id.message_dialog_edit)).setText(phone);
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
        ExpandableListView list = (ExpandableListView) methods.findViewById(R.id.member_id);
        // Position 2 in the same list is then chosen as the card to pay with.
        list.performItemClick(list, 2, 2);
        AppDriver.tap(methods, R.id.ok_but);
        Activity confirm = next();
        AppDriver.tap(confirm, R.id.commit_but_id);
        driver.settle(400, 10000);
    }

    @Test
    public void aMemberCardPaysAtMemberPrice() {
        payByMemberOf("13811112222");

        assertTrue(dialogText(), dialogText().contains("的消费账单已收款成功"));
        double price = row("pay_orders", "object_card", "1002").getDoubleValue("sale_price") * 0.9; // M0001's member price
        // With a sale price of 100, the member pays 90 and M0001's balance goes from 1200 to 1110.
        assertEquals(1200 - price, row("members", "card_no", "M0001").getDoubleValue("balance"), 0.01);
        assertTrue(row("order_items", "item_id", 2).getBooleanValue("paid"));
    }

    @Test
    public void aMemberCardWithoutEnoughBalanceIsRefused() {
        payByMemberOf("13755556666");

        // A card holding 50 is refused with a message naming its balance.
        assertTrue(dialogText(), dialogText().contains("会员卡余额不足，当前余额50.00元"));
        // The balance and the paid flag are unchanged.
        assertEquals(50, row("members", "card_no", "M0003").getIntValue("balance"));
        assertFalse(row("order_items", "item_id", 2).getBooleanValue("paid"));
    }

    @Test
    public void aScanPaymentWaitsForItsNetwork() {
        SelectPayMethodActivity methods = chooseMethod(3);
        AppDriver.tap(methods, R.id.ok_but);
        Activity scan = next();
        AppDriver.tapText(scan.getWindow().getDecorView(), "确认");
        driver.settle(400, 10000);

        // The scan confirmation reports that no payment has arrived yet, and the item stays
        // unpaid.
        assertEquals("尚未收到顾客的微信付款，请稍后再确认", AppDriver.latestToast());
        assertFalse(row("order_items", "item_id", 2).getBooleanValue("paid"));
    }

    @Test
    public void aScanInThePayScreenIsRecordedAndPolledButNotPaid() {
        PayBillActivity pay = payScreen(openCashier(), "1002");
        // The due amount is read before paying, so it can be compared with the recorded scan.
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        tapTile(pay, 4);
        Activity scanner = next();
        // The code is typed into the scanner's first text field.
        first(scanner.getWindow().getDecorView(), EditText.class).setText("134567890123456789");
        AppDriver.tapText(scanner.getWindow().getDecorView(), "确定");
        // The scanner's result code and data are handed back to the pay screen by hand, with the
        // scanner's own intent as the request.
        org.robolectric.Shadows.shadowOf(pay).receiveResult(scanner.getIntent(),
                org.robolectric.Shadows.shadowOf(scanner).getResultCode(), org.robolectric.Shadows.shadowOf(scanner).getResultIntent());
        driver.settle(600, 10000);

        assertTrue(dialogText(), dialogText().contains("正在付款中"));
        com.alibaba.fastjson.JSONObject online = row("online_pays", "user_flag", "134567890123456789");
        assertEquals("waiting", online.getString("state"));
        // The scan is stored as waiting, for the whole due amount, while the pay order stays
        // unpaid.
        assertEquals(due, online.getIntValue("money"));
        assertEquals("unpaid", row("pay_orders", "state", "unpaid").getString("state"));
    }

    @Test
    public void theMemberCardScreenPaysTheChosenLinesAtMemberPrice() {
        CollectMoneyActivity cashier = openCashier();
        AppDriver.type(cashier, R.id.edit_key, "1002");
        AppDriver.tap(cashier, R.id.single_but_id);
        next(); // the card's lines, all chosen
        // The member card is handed over directly as an extra, with card M0001 and memberPrice
        // set.
        com.valdatro.magician.bean.MemberListNewBean card = new com.valdatro.magician.bean.MemberListNewBean();
        card.setCard_no("M0001");
        card.setMemberPrice(1);
        Activity screen = driver.launch(MemberCardPayActivity.class,
                new android.content.Intent(AppDriver.app(), MemberCardPayActivity.class).putExtra("membercard", card));
        driver.settle(400, 10000);
        AppDriver.tap(screen, R.id.confir_pay_btn);
        driver.settle(400, 10000);

        Activity success = next();
        assertTrue(AppDriver.texts(success).toString(), shows(success, "收银成功") && shows(success, "中式推拿"));
        com.alibaba.fastjson.JSONObject paid = row("pay_orders", "object_card", "1002");
        // As above, a sale of 100 leaves M0001 with 1110 of its 1200.
        assertEquals(1200 - paid.getDoubleValue("sale_price") * 0.9, row("members", "card_no", "M0001").getDoubleValue("balance"), 0.01);
    }
}
