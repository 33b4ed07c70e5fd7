/*
 * Works the production screen through one order's life: printing order 4, accepting and finishing
 * order 1, finding it under the rb_technician tab and then through search by its lock card number.
 * The stub model's print jobs and order rows back the checks, and a second test changes order 4's
 * state in the model to see the server's refusal.
 */
package com.valdatro.magician.report;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.ProductionActivity;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the production point accepts, finishes, prints and searches its orders. */
public class ProductionOrdersTest extends ReportAreaTest {

    /**
     * Clicks a view bound through inRow, then settles so the toast and model reflect the request.
     */
    private void press(Activity screen, String order, int button) {
        inRow(screen.getWindow().getDecorView(), order, button).performClick();
        driver.settle(400, 10000);
    }

    @Test
    public void anAcceptedOrderIsFinishedPrintedAndFound() {
        ProductionActivity production = (ProductionActivity) openTile(R.id.rb_top, "出品");
        List<String> open = AppDriver.texts(production);
        assertTrue(open.toString(), open.contains("订单号：1") && open.contains("果盘") && open.contains("锁牌：1001/位置：V802"));

        press(production, "订单号：4", R.id.print_but_id);
        assertEquals("打印发送成功！", AppDriver.latestToast());
        com.alibaba.fastjson.JSONArray jobs = driver.server.model().table("print_jobs");
        // The last print job is the one this print created; its printer id is checked.
        JSONObject job = (JSONObject) jobs.get(jobs.size() - 1);
        assertEquals(2, job.getIntValue("printer_id"));

        press(production, "订单号：1", R.id.accept_but_id);
        assertEquals("接单成功", AppDriver.latestToast());
        press(production, "订单号：1", R.id.department_but_id);
        assertEquals("出品成功", AppDriver.latestToast());
        AppDriver.tap(production, R.id.rb_technician);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(production).contains("订单号：1"));

        AppDriver.tapText(production.getWindow().getDecorView(), "搜索");
        Activity search = driver.follow(5000);
        EditText box = (EditText) search.findViewById(R.id.editText_search);
        box.setText("1001");
        AppDriver.tapText(search.getWindow().getDecorView(), "搜索");
        driver.settle(400, 10000);
        // The expected time is read from order 1's row after the finish step, not written into the
        // test.
        assertTrue(AppDriver.texts(search).contains("出品时间：" + driver.server.model().row("production_orders", "id", 1).getString("end_time")));
    }

    @Test
    public void anOrderAcceptedElsewhereMeanwhileIsRefusedWithTheServersReason() {
        ProductionActivity production = (ProductionActivity) openTile(R.id.rb_top, "出品");
        // State 2 is set on the model after the screen loaded, so the screen still offers accept.
        driver.server.model().row("production_orders", "id", 4).put("state", 2);

        press(production, "订单号：4", R.id.accept_but_id);
        assertEquals("该出品单已接单", AppDriver.latestToast());
    }
}
