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
        PayBillActivity pay = payScreen(openCashier(), "A002");
        tapTile(pay, 1);
        AppDriver.tap(pay, R.id.tv_commit);
        Activity success = next();
        assertTrue(AppDriver.texts(success).toString(), AppDriver.texts(success).containsAll(
                java.util.Arrays.asList("收银成功", "A002", "中式推拿", "A006", "足底按摩")));

        AppDriver.tap(success, R.id.print_btn);
        driver.settle(400, 10000);
        ((ListView) AppDriver.shownDialog().findViewById(R.id.print_list_id)).performItemClick(null, 0, 0);
        driver.settle(400, 10000);
        JSONArray jobs = driver.server.model().table("print_jobs");
        String payNumber = row("pay_orders", "object_card", "A002").getString("pay_number");
        assertEquals(payNumber, jobs.getJSONObject(0).getString("bill"));
        assertTrue(jobs.getJSONObject(0).getJSONArray("lines").toString().contains("足底按摩"));

        AppDriver.run(600);
        AppDriver.tap(success, R.id.settle_btn);
        tapLabel(window("A006"), "A002");
        tapLabel(window("A006"), "A006");
        window("A006").findViewById(R.id.positiveButton_01).performClick();
        driver.settle(400, 10000);
        assertEquals("settled", row("orders", "card_no", "A002").getString("state"));
        assertEquals("free", row("lock_cards", "card_no", "A006").getString("state"));
    }
}
