/*
 * Walks the data tab's report tiles in a fixed order, opening each one's web page and refetching
 * it over the whole period to find an expected fragment; two tiles are also checked against totals
 * computed from the model. A second test opens some tiles with no active network and checks that
 * the reload button then brings the page.
 */
package com.valdatro.magician.report;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.MainActivity;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.AppDriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: each report tile of the data tab opens its page, showing the model's figures. */
public class DataReportsTest extends ReportAreaTest {
    /** The whole of the model's history, as the page's period form asks it. */
    private static final String ALL = "&begin=2000-01-01&end=2099-12-31";

    /**
     * Sums price times count over order items whose key field equals value, treating a count of
     * zero or missing as one; e.g. items of 88 × 2 and 120 × 0 give 176 + 120 = 296.00.
     */
    private String sales(String key, String value) {
        double sum = 0;
        for (Object o : driver.server.model().table("order_items")) {
            JSONObject i = (JSONObject) o;
            sum += value.equals(i.getString(key)) ? i.getDoubleValue("price") * Math.max(1, i.getIntValue("count")) : 0;
        }
        return String.format("%.2f", sum);
    }

    @Test
    public void eachReportTileShowsItsPageWithTheModelsFigures() throws Exception {
        // A LinkedHashMap keeps the tiles in insertion order; each value is a fragment the tile's
        // page must contain.
        Map<String, String> tiles = new LinkedHashMap<>();
        tiles.put("收银统计", "收款");
        tiles.put("客流统计", "进场客人");
        tiles.put("项目销售统计", "<td>中式推拿</td><td>");
        tiles.put("技师上钟统计", "<td>018 小美</td>");
        // The member count is taken from the model, so the expectation follows the model's data.
        tiles.put("会员统计", "<td>储值卡</td><td>" + driver.server.model().rows("members", "card_type_id", 1).size() + "</td>");
        tiles.put("新增业务统计", "<td>足浴按摩</td>");
        tiles.put("营业分析", "每日营业额");
        tiles.put("客户分析", "客户构成");
        tiles.put("排行榜", "技师业绩排行");
        tiles.put("技师业绩", "技师上钟");
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_group)).check(R.id.rb_data);
        driver.settle(300, 10000);
        for (Map.Entry<String, String> tile : tiles.entrySet()) {
            tapItem(main.getWindow().getDecorView(), tile.getKey());
            Activity report = driver.follow(5000);
            String page = shownPage(report, ALL);
            assertTrue(tile.getKey() + ": " + page, page.contains(tile.getValue()));
            if (tile.getKey().equals("项目销售统计")) {
                assertTrue(page, page.contains("<td>" + sales("project_id", "2") + "</td>"));
            } else if (tile.getKey().equals("技师上钟统计")) {
                assertTrue(page, page.contains("<td>" + sales("tech_no", "018") + "</td>"));
            }
            // Finishing the report and idling puts the main screen back in front before the next
            // tile is tapped.
            report.finish();
            AppDriver.idle();
        }
    }

    @Test
    public void aReportOpenedOfflineShowsItsPageOnReload() throws Exception {
        Map<String, String> tiles = new LinkedHashMap<>();
        tiles.put("收银统计", "收款");
        tiles.put("项目销售统计", "<td>中式推拿</td><td>");
        tiles.put("技师上钟统计", "<td>018 小美</td>");
        tiles.put("新增业务统计", "<td>足浴按摩</td>");
        tiles.put("排行榜", "技师业绩排行");
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_group)).check(R.id.rb_data);
        driver.settle(300, 10000);
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be put back after each offline open.
        NetworkInfo online = cm.getActiveNetworkInfo();
        for (Map.Entry<String, String> tile : tiles.entrySet()) {
            // Clearing the active network just before the tap makes the report open offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            tapItem(main.getWindow().getDecorView(), tile.getKey());
            Activity report = driver.follow(5000);
            // The network comes back before reload, so the reload can fetch the page.
            shadowOf(cm).setActiveNetworkInfo(online);
            AppDriver.tap(report, R.id.loading_reload_btn);
            driver.settle(300, 5000);
            String page = shownPage(report, ALL);
            assertTrue(tile.getKey() + ": " + page, page.contains(tile.getValue()));
            report.finish();
            AppDriver.idle();
        }
    }
}
