/*
 * Covers two checkout jobs. The first merges a card's bill with another card's by ticking that
 * card's row on the merge screen launched for card 1001; it then checks the toast, the following
 * inventory screen and the merge_group written to the order rows. The second goes from the cashier
 * search, through a card's detail and its unpaid-bills list, to the consumption screen of card
 * 1001. There it compares the shown amount due with a sum worked out from the model.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valdatro.magician.R;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs: merge the bills of cards that came together; unpaid bills and a card's consumption. */
public class BillJobsTest extends CheckoutFlowTest {

    @Test
    public void aCardsBillTakesInTheBillsOfTheCardsThatCameWithIt() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Intent intent = new Intent(AppDriver.app(), BillMergeActivity.class);
        intent.putExtra("hand_card_no", "1001");
        intent.putExtra("is_selectable", true);
        BillMergeActivity merge = driver.launch(BillMergeActivity.class, intent);
        driver.settle(400, 10000);
        assertTrue(shows(merge, "XF000002"));
        android.view.View row = AppDriver.findText(merge.getWindow().getDecorView(), "1002");
        // findText returns the text view holding 1002. The loop climbs its parents until the
        // direct child of the ListView, the whole row, so that the row's own checkbox can be
        // found.
        while (!(row.getParent() instanceof ListView)) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.rl_check_box).performClick();
        AppDriver.tapText(merge.getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
        assertEquals("账单合并成功!", AppDriver.latestToast());
        Activity inventory = next();
        assertTrue(shows(inventory, "1006") && shows(inventory, "足底按摩") && shows(inventory, "中式推拿"));
        assertEquals("1001", row("orders", "card_no", "1006").getString("merge_group"));
    }

    @Test
    public void unpaidBillsListAndOpenACardsConsumption() {
        CollectMoneyActivity cashier = openCashier();
        AppDriver.type(cashier, R.id.edit_key, "1001");
        AppDriver.tap(cashier, R.id.single_but_id);
        Activity detail = next();
        ((BaseActivity) detail).getRightTextView().performClick();
        Activity unpaid = next();
        AppDriver.type(unpaid, R.id.et_key_no, "100");
        AppDriver.tap(unpaid, R.id.btn_search);
        driver.settle(400, 10000);
        assertTrue(shows(unpaid, "1006") && shows(unpaid, "1002") && shows(unpaid, "XF000001"));
        // tapRow is given the ListView inside the pull-to-refresh widget, so its adapter rows are
        // searched directly for card 1001.
        tapRow(((com.valdatro.magician.thirdpart.ptr.PullToRefreshListView) unpaid.findViewById(R.id.result_list)).getRefreshableView(), "1001");
        Activity consumption = next();
        List<String> shown = AppDriver.texts(consumption);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("锁牌号-消费明细: 1001-XF000001", "足底按摩", "精油SPA")));
        // The expected amount due is the sum of price × count over card 1001's unpaid item rows;
        // paid rows add 0. For example, unpaid 98 × 1 and paid 60 × 2 give 98.0, shown as "¥98.00"
        // by the %.2f format.
        double owed = 0;
        for (com.alibaba.fastjson.JSONObject item : driver.server.model().rows("order_items", "card_no", "1001")) {
            owed += item.getBooleanValue("paid") ? 0 : item.getDoubleValue("price") * item.getIntValue("count");
        }
        assertEquals(String.format("¥%.2f", owed), ((android.widget.TextView) consumption.findViewById(R.id.tv_to_be_paied)).getText().toString());
    }
}
