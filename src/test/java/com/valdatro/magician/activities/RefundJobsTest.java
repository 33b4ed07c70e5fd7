/*
 * Checks refunds through the app's refund screen against the stub server's tables. One path
 * reaches the refund from the cashier, after a bill paid to zero leaves a cash deposit on card
 * 1001. The other tests open the refund screen directly for a settled bill through
 * refundOfSettledBill. They either refund that bill to the member's balance or enter a cash amount
 * that leaves a remainder, which must block the refund and leave the server rows unchanged.
 * typeCashRefund lays out the refund-way list before editing it, so the cash row exists as a
 * child.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdatro.magician.R;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: refund what a card's customer paid; the money goes back the way it came. */
public class RefundJobsTest extends CheckoutFlowTest {

    @Test
    public void settlingACardWithDepositsLeadsToItsRefund() {
        CollectMoneyActivity cashier = openCashier();
        AppDriver.type(cashier, R.id.edit_key, "1001");
        AppDriver.tap(cashier, R.id.single_but_id);
        AppDriver.tap(next(), R.id.commit_tv);
        Activity fees = next();
        tapLabel(fees.getWindow().getDecorView(), "20元");
        AppDriver.tap(fees, R.id.commit_but_id);
        PayBillActivity pay = (PayBillActivity) next();
        AppDriver.tap(pay, R.id.deposit_ed);
        // Declining the deposit for this payment keeps it on the card, so after the bill is paid
        // there is still a deposit to refund.
        tapLabel(window("不使用押金"), "不使用押金");
        tapTile(pay, 1);
        AppDriver.tap(pay, R.id.tv_commit_over);
        driver.settle(400, 10000);
        // The pay screen showing ¥0.0 confirms that nothing is left due before the dialog's refund
        // entry is used.
        assertTrue(shows(pay, "¥0.0"));

        // The dialog left after paying offers 去退款, and the next screen must show card 1001 and its
        // cash deposit.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "去退款");
        Activity refund = next();
        assertTrue(shows(refund, "锁牌号：1001") && shows(refund, "现金押金"));
        AppDriver.tap(refund, R.id.confirm_btn);
        driver.settle(400, 10000);
        Activity done = next();

        assertTrue(AppDriver.texts(done).toString(), shows(done, "退款锁牌：1001") && shows(done, "收银：张店长"));
        // Deposit row 1 is the only row expected to turn refunded. The checks after it show that
        // the bill's payment and its item are untouched.
        assertEquals("refunded", row("deposits", "id", 1).getString("state"));
        assertEquals("paid", row("pay_orders", "object_card", "1001").getString("state")); // the open bill's payment stays
        assertTrue(row("order_items", "item_id", 1).getBooleanValue("paid"));
    }

    @Test
    public void aMemberCardsPaymentComesBackToItsBalance() {
        ReFundActivity refund = refundOfSettledBill();
        assertTrue(shows(refund, "锁牌号：1005"));
        AppDriver.tap(refund, R.id.confirm_btn);
        driver.settle(400, 10000);

        assertTrue(shows(next(), "退款锁牌：1005"));
        // Balance 1300 is the member's stored 1200 plus the 100 paid on the bill, so the member
        // part went back to the card.
        assertEquals(1300, row("members", "card_no", "M0001").getIntValue("balance"));
        assertEquals("refunded", row("pay_orders", "id", 1).getString("state"));

        CollectMoneyActivity cashier = driver.launch(CollectMoneyActivity.class, null); // the bill is open again
        driver.settle(400, 10000);
        AppDriver.type(cashier, R.id.edit_key, "1005");
        AppDriver.tap(cashier, R.id.single_but_id);
        Activity bill = next();
        // Reopening the cashier for 1005 shows the item again, with one bill to pay under 买单(1).
        assertTrue(AppDriver.texts(bill).toString(), shows(bill, "中式推拿") && shows(bill, "买单(1)"));
    }

    @Test
    public void clearingARefundAmountStopsTheRefund() {
        ReFundActivity refund = refundOfSettledBill();
        typeCashRefund(refund, "");
        AppDriver.tap(refund, R.id.confirm_btn);
        driver.settle(400, 10000);

        // Clearing the cash row leaves 68.00 still to refund, the cash part of the 100 + 68 paid.
        // The toast asks for a zero remainder, and neither the pay order nor the balance changes.
        assertEquals("剩余应退为0时才能进行退款", AppDriver.latestToast());
        assertEquals("68.00", ((android.widget.TextView) refund.findViewById(R.id.refund_amount_tv)).getText().toString());
        assertEquals("paid", row("pay_orders", "id", 1).getString("state"));
        assertEquals(1200, row("members", "card_no", "M0001").getIntValue("balance"));
    }

    @Test
    public void refundingMoreThanWasPaidStopsTheRefund() {
        ReFundActivity refund = refundOfSettledBill();
        typeCashRefund(refund, "100");
        AppDriver.tap(refund, R.id.confirm_btn);
        driver.settle(400, 10000);

        assertEquals("剩余应退为0时才能进行退款", AppDriver.latestToast());
        // Typing 100 against the 68 paid in cash leaves 68 - 100 = -32.00. A negative remainder
        // blocks the refund just like a positive one.
        assertEquals("-32.00", ((android.widget.TextView) refund.findViewById(R.id.refund_amount_tv)).getText().toString());
        assertEquals("paid", row("pay_orders", "id", 1).getString("state"));
    }

    /** Types the amount into the refund screen's cash row. */
    private void typeCashRefund(ReFundActivity refund, String amount) {
        android.view.ViewGroup ways = (android.view.ViewGroup) refund.findViewById(R.id.refund_way_rv);
        // A tall list lays out every row, as a user would scroll to it.
        ways.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        ways.layout(0, 0, 480, 20000);
        // Every child row whose text includes 现金 gets the amount, while other refund ways keep
        // what the screen filled in.
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (AppDriver.findText(ways.getChildAt(i), "现金") != null) {
                ((android.widget.EditText) ways.getChildAt(i).findViewById(R.id.price_input_ed)).setText(amount);
            }
        }
        // Idling lets work queued by the text change run before the caller taps confirm.
        AppDriver.idle();
    }

    /** The refund screen for the settled bill of 1005, paid 100 by M0001 and 68 in cash. */
    private ReFundActivity refundOfSettledBill() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Intent intent = new Intent(AppDriver.app(), ReFundActivity.class);
        // The screen is opened straight from an intent with the HANDNO extra set, skipping the
        // cashier path. The callers then expect it to show 锁牌号：1005.
        intent.putExtra("HANDNO", 5);
        ReFundActivity refund = driver.launch(ReFundActivity.class, intent);
        driver.settle(400, 10000);
        return refund;
    }
}
