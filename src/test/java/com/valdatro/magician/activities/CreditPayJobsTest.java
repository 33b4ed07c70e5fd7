/*
 * Pays card 1002's unpaid order on a credit company's account through the pay screen. It then
 * checks the stub server's model: the order is paid and the company's PayPrice has grown by the
 * amount due. Committing before a company is chosen must be refused. Only after that refusal does
 * the test open the company picker from the credit row.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: pay a bill on a credit company's account (the pay screen's credit tile and its company picker). */
public class CreditPayJobsTest extends CheckoutFlowTest {

    @Test
    public void aCreditCompanyTakesTheWholeBill() {
        PayBillActivity pay = payScreen(openCashier(), "1002");
        // The amount due is read from the model before paying. It later gives both the expected
        // credit amount on screen and the expected PayPrice.
        int due = row("pay_orders", "state", "unpaid").getIntValue("sale_price");
        tapTile(pay, 3); // 挂账支付, after 会员卡, 现金 and 银行卡
        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        assertEquals("请选择挂账公司", AppDriver.latestToast());

        android.view.ViewGroup rows = (android.view.ViewGroup) pay.findViewById(R.id.pay_way_list_view);
        // The company field is clicked in each row whose gua_layout is visible, which is how the
        // credit row is found among the pay rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.gua_layout).getVisibility() == View.VISIBLE) {
                rows.getChildAt(i).findViewById(R.id.select_company_ed).performClick(); // the credit row's company
            }
        }
        driver.settle(400, 10000);
        View picker = window("西湖旅行社");
        tapLabel(picker, "西湖旅行社");
        // The credit amount is shown with one decimal, so a due of 198 would read 挂账金额：¥ 198.0.
        assertTrue(AppDriver.texts(pay).toString(), shows(pay, "西湖旅行社") && shows(pay, "挂账金额：¥ " + due + ".0"));

        AppDriver.run(600);
        AppDriver.tap(pay, R.id.tv_commit);
        driver.settle(600, 10000);
        assertTrue(next() instanceof CollectMoneySuccessActivity);
        JSONObject paid = row("pay_orders", "object_card", "1002");
        assertEquals("paid", paid.getString("state"));
        // Company 2's PayPrice is expected to start at 300; with a due of 198 it must read 498
        // after paying.
        assertEquals(300 + due, row("credit_companies", "ID", 2).getIntValue("PayPrice"));
    }
}
