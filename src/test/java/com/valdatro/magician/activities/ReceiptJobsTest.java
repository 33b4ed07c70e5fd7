/*
 * Drives one checkout from card 1002's pay screen to a printed receipt and settled cards, using
 * the shared checkout helpers. The print step is checked against the stub server's print_jobs
 * table, where the first job must carry the pay order's number and an item line. The settle step
 * is checked through the orders and lock_cards rows.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.valdatro.magician.R;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the payment's result, its receipt on the chosen printer, and settling the cards after it. */
public class ReceiptJobsTest extends CheckoutFlowTest {

    @Test
    public void thePaymentsResultPrintsItsReceiptAndSettles() {
        PayBillActivity pay = payScreen(openCashier(), "1002");
        tapTile(pay, 1);
        AppDriver.tap(pay, R.id.tv_commit);
        Activity success = next();
        // The success screen lists both cards paid together, 1002 and 1006, with their items. The
        // joined text list is the failure message, so a miss shows what the screen held instead.
        assertTrue(AppDriver.texts(success).toString(), AppDriver.texts(success).containsAll(
                java.util.Arrays.asList("收银成功", "1002", "中式推拿", "1006", "足底按摩")));

        AppDriver.tap(success, R.id.print_btn);
        driver.settle(400, 10000);
        ((ListView) AppDriver.shownDialog().findViewById(R.id.print_list_id)).performItemClick(null, 0, 0);
        driver.settle(400, 10000);
        // The first entry of the printer list was picked above, and the job the stub server stored
        // is read back here.
        JSONArray jobs = driver.server.model().table("print_jobs");
        String payNumber = row("pay_orders", "object_card", "1002").getString("pay_number");
        assertEquals(payNumber, jobs.getJSONObject(0).getString("bill"));
        assertTrue(jobs.getJSONObject(0).getJSONArray("lines").toString().contains("足底按摩"));

        AppDriver.run(600);
        AppDriver.tap(success, R.id.settle_btn);
        // Both cards in the settle window are ticked before confirming, so the settle covers 1002
        // and the joined 1006 together.
        tapLabel(window("1006"), "1002");
        tapLabel(window("1006"), "1006");
        window("1006").findViewById(R.id.positiveButton_01).performClick();
        driver.settle(400, 10000);
        assertEquals("settled", row("orders", "card_no", "1002").getString("state"));
        assertEquals("free", row("lock_cards", "card_no", "1006").getString("state"));
    }
}
