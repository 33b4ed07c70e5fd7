/*
 * Checks the rankings page against sales summed from the model, the page's refusals of a wrong
 * sign and of a login after a new session is opened, and reload after opening offline.
 */
package com.valdatro.magician.report;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.RankingListActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import stubserver.AppDriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the rankings page ranks technicians and projects by the model's sales. */
public class RankingTest extends ReportAreaTest {

    /**
     * Launches the rankings screen directly after login instead of through a tile.
     */
    private Activity openRanking() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity ranking = driver.launch(RankingListActivity.class, null);
        driver.settle(300, 5000);
        return ranking;
    }

    @Test
    public void theBestSellingTechnicianRanksFirst() throws Exception {
        // Totals price times count (at least one) per technician number; e.g. 88 × 2 and 120 × 0
        // for one technician make 296.
        Map<String, Double> byTech = new HashMap<>();
        for (Object o : driver.server.model().table("order_items")) {
            JSONObject i = (JSONObject) o;
            byTech.merge(i.getString("tech_no"), i.getDoubleValue("price") * Math.max(1, i.getIntValue("count")), Double::sum);
        }
        // Items with an empty technician number are dropped so they cannot win.
        byTech.remove("");
        String best = byTech.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        JSONObject tech = driver.server.model().row("technicians", "tech_no", best);

        String page = shownPage(openRanking(), "&begin=2000-01-01&end=2099-12-31");
        // The page is expected to render the winner as rank 1 with number and name in one cell.
        assertTrue(page, page.contains("<td>1. " + best + " " + tech.getString("name") + "</td>"));
        assertTrue(page, page.contains("项目销售排行"));
    }

    @Test
    public void aPageLinkWithAForgedSignOrAnEndedLoginShowsWhy() throws Exception {
        Activity ranking = openRanking();
        // Appending a sign parameter the app did not compute must yield 签名错误.
        assertTrue(shownPage(ranking, "&sign=0").contains("签名错误"));
        // Opening a further session for the manager is expected to end the page's login.
        driver.server.model().openSession(driver.server.model().accountByTelephone(MANAGER_PHONE));
        assertTrue(shownPage(ranking, "").contains("登录已失效，请重新登录"));
    }

    @Test
    public void reloadAfterOpeningOfflineShowsTheSignedRanking() throws Exception {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The rankings screen is launched with no active network, then the network is restored and
        // reload tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity ranking = driver.launch(RankingListActivity.class, null);
        driver.settle(300, 5000);
        shadowOf(cm).setActiveNetworkInfo(online);
        AppDriver.tap(ranking, R.id.loading_reload_btn);
        driver.settle(300, 5000);
        String page = shownPage(ranking, "");
        assertTrue(page, page.contains("项目销售排行"));
    }
}
