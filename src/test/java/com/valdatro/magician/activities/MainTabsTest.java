/*
 * Logs in as the manager and as reception, then reads each tab of MainActivity after checking its
 * radio button, asserting which entries appear. `openTab` settles for the tab's loads before
 * collecting texts. `assertShows` puts the whole shown list in its failure message. The narrower
 * role is checked by entries that must be absent.
 */
package com.valdatro.magician.activities;

import android.widget.RadioGroup;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: each tab of the home shell opens with the entries the user's purview grants. */
public class MainTabsTest extends AppFlowTest {

    private List<String> openTab(MainActivity main, int tabId) {
        ((RadioGroup) main.findViewById(R.id.rg_group)).check(tabId);
        driver.settle(600, 10000);
        return AppDriver.texts(main);
    }

    private static void assertShows(List<String> shown, String... entries) {
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(entries)));
    }

    @Test
    public void eachTabOpensWithItsEntries() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);

        assertShows(openTab(main, R.id.rb_data), "收银统计", "客流统计", "项目销售统计", "技师上钟统计", "会员统计",
                "新增业务统计", "营业分析", "客户分析", "排行榜");
        assertShows(openTab(main, R.id.rb_manager), "下钟审核", "挂落牌");
        assertShows(openTab(main, R.id.rb_mine), "张店长", "账号：" + MANAGER_PHONE, "会议通知", "清空会员数据", "禁用门店");
        // The home tab is checked last, after visiting the others, so switching back must restore
        // its entries.
        assertShows(openTab(main, R.id.rb_top), "预约管理", "钟房管理", "发锁牌", "收银");
    }

    @Test
    public void aNarrowerRoleSeesOnlyItsGrantedEntries() {
        MainActivity main = loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);

        List<String> data = openTab(main, R.id.rb_data);
        assertShows(data, "收银统计", "客流统计");
        // Reception still sees 收银统计 and 客流统计, but 会员统计 and 营业分析 are withheld.
        assertFalse(data.contains("会员统计"));
        assertFalse(data.contains("营业分析"));
        assertFalse(openTab(main, R.id.rb_manager).contains("下钟审核"));
        List<String> mine = openTab(main, R.id.rb_mine);
        assertShows(mine, "账号：" + RECEPTION_PHONE);
        assertFalse(mine.contains("禁用门店"));
    }
}
