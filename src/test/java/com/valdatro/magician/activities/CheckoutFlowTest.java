package com.valdatro.magician.activities;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import stubserver.AppDriver;

import static org.junit.Assert.assertTrue;

/** The cashier's steps that the checkout, payment and refund tests take, and a look at the shop model. */
public abstract class CheckoutFlowTest extends AppFlowTest {

    /** The cashier screen, opened by the home grid's 收银 tile after login. */
    protected CollectMoneyActivity openCashier() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) main.findViewById(R.id.top_grid_id);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (AppDriver.texts(grid.getAdapter().getView(i, null, grid)).contains("收银")) {
                grid.performItemClick(null, i, i);
            }
        }
        CollectMoneyActivity cashier = (CollectMoneyActivity) driver.follow(5000);
        driver.settle(400, 10000);
        return cashier;
    }

    protected Activity next() {
        Activity a = driver.follow(10000);
        driver.settle(500, 10000);
        return a;
    }

    /** The cashier's "check out alone" for the card, then "买单" on the items it lists: the pay screen. */
    protected PayBillActivity payScreen(CollectMoneyActivity cashier, String card) {
        AppDriver.type(cashier, R.id.edit_key, card);
        AppDriver.tap(cashier, R.id.single_but_id);
        Activity detail = next();
        AppDriver.tap(detail, R.id.commit_tv);
        return (PayBillActivity) next();
    }

    /** The cashier's "check out together" for 1002, past its messages: the group's consumption list. */
    protected ConsumeInventoryActivity groupInventory() {
        CollectMoneyActivity cashier = openCashier();
        AppDriver.type(cashier, R.id.edit_key, "1002");
        AppDriver.tap(cashier, R.id.tegheter_but_id);
        Activity messages = next();
        AppDriver.tapText(messages.getWindow().getDecorView(), "下一步");
        return (ConsumeInventoryActivity) next();
    }

    protected static void tapTile(PayBillActivity pay, int position) {
        ((GridView) pay.findViewById(R.id.paytype_list_id)).performItemClick(null, position, position);
        AppDriver.idle();
    }

    /** Types the amount into the pay screen's row of the pay type. */
    protected static void typeAmount(PayBillActivity pay, String type, String amount) {
        android.view.ViewGroup rows = (android.view.ViewGroup) pay.findViewById(R.id.pay_way_list_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.findText(rows.getChildAt(i), type) != null) {
                android.widget.EditText input = (android.widget.EditText) rows.getChildAt(i).findViewById(R.id.price_input_ed);
                input.requestFocus();
                input.setText(amount);
                return;
            }
        }
        throw new AssertionError("no pay row " + type);
    }

    /** Taps the shown text's nearest clickable view. */
    protected static void tapLabel(View root, String text) {
        View v = AppDriver.findText(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertTrue("no clickable '" + text + "'", v != null);
        v.performClick();
        AppDriver.idle();
    }

    /** Taps the text's clickable part in the list row that shows it (built by its adapter, as the list would). */
    protected static void tapRow(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View v = AppDriver.findText(row, text);
            if (v != null) {
                while (v != row && !v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no row shows '" + text + "'");
    }

    /** The first view of the type in root's tree, or null. */
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T t = first(((android.view.ViewGroup) root).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The newest window (dialog or popup) showing the text. */
    protected static View window(String text) {
        java.util.List<View> roots = AppDriver.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (AppDriver.findText(roots.get(i), text) != null) {
                return roots.get(i);
            }
        }
        throw new AssertionError("no window shows '" + text + "'");
    }

    protected JSONObject row(String table, String key, Object value) {
        return driver.server.model().row(table, key, value);
    }

    protected static boolean shows(Activity a, String text) {
        return AppDriver.texts(a).contains(text);
    }
}
