package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ListView;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.MagicianUserInfo;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the account side: shop switch, passwords, profile, phone, settings, printer, update. */
public class AccountJobsTest extends AppFlowTest {

    private static ListView shownList() {
        List<View> windows = AppDriver.windows();
        View popup = windows.get(windows.size() - 1);
        return (ListView) popup.findViewById(R.id.listView);
    }

    @Test
    public void switchShopLogsInToTheOtherShopOfTheGroup() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        assertTrue(AppDriver.texts(main).contains("悦泉汤泉会所(示例店)"));
        AppDriver.tap(main, R.id.iv_exchange_shop);
        ListView shops = shownList();
        assertNotNull(shops);
        assertEquals(2, shops.getAdapter().getCount());
        shops.performItemClick(shops.getChildAt(1), 1, 1);
        AppDriver.idle();

        driver.follow(5000);
        MainActivity other = (MainActivity) driver.follow(20000);
        driver.settle(600, 20000);
        assertEquals("8002", MagicianUserInfo.getInstance(AppDriver.app()).getShopCode());
        List<String> shown = AppDriver.texts(other);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("悦泉汤泉会所(城西店)", "预约管理", "钟房管理")));
    }
}
