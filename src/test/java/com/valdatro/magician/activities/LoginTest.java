/*
 * Covers login through the login screen. `loginAs` runs the full path to MainActivity; `openLogin`
 * and `fill` serve tests that drive the form themselves. A successful login is checked in the
 * stored user info, the checked home tab, purview tiles and the floor list loaded into shop info.
 * Refusals are checked by the message on screen, no started activity and, for a wrong password, no
 * recorded login. Empty fields are caught without any request, shown by the server's served count
 * staying the same.
 */
package com.valdatro.magician.activities;

import android.widget.RadioGroup;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.MagicianUserInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs: log in with the seed account to the home tab; refusals and missing fields show their messages. */
public class LoginTest extends AppFlowTest {

    @Test
    public void seedAccountReachesHomeTabWithPurviewTiles() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);

        MagicianUserInfo user = MagicianUserInfo.getInstance(AppDriver.app());
        assertTrue(user.isLogin());
        assertEquals("张店长", user.getNick_name());
        assertEquals(8001, user.getShopId());
        // Both tokens must be non-empty, so the login reply has to fill the old and the new token.
        assertFalse(user.getToken().isEmpty());
        assertFalse(user.getNewToken().isEmpty());
        assertEquals(R.id.rb_top, ((RadioGroup) main.findViewById(R.id.rg_group)).getCheckedRadioButtonId());

        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("预约管理", "钟房管理", "发锁牌")));

        // The start calls filled the shop dictionaries from the server.
        List<String> floors = new ArrayList<>();
        // Floor names are collected in list order, so the assertion also checks that the server's
        // ordering is kept.
        for (FloorBean f : MagicianShopInfo.getInstance(AppDriver.app()).getFloorList()) {
            floors.add(f.getFloor_name());
        }
        assertEquals(java.util.Arrays.asList("一楼", "二楼", "三楼"), floors);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = openLogin();
        fill(login, SHOP_CODE, MANAGER_PHONE, "wrong99");
        AppDriver.tap(login, R.id.login_button_id);

        // The refusal arrives with the server reply, so waitFor polls for the text for up to 10000
        // ms instead of reading it at once.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(login).contains("手机号或密码不正确！"), 10000));
        assertNull(AppDriver.nextStarted());
        assertFalse(MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }

    @Test
    public void disabledAccountIsRefused() {
        LoginActivity login = openLogin();
        // The stub data holds 13700137000 as a disabled account, which the server refuses with
        // 账号被停用！.
        fill(login, SHOP_CODE, "13700137000", "111111");
        AppDriver.tap(login, R.id.login_button_id);

        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(login).contains("账号被停用！"), 10000));
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void emptyFieldsArePromptedWithoutCallingTheServer() {
        LoginActivity login = openLogin();
        // served counts the requests the stub server has handled; it is compared at the end to
        // prove no field check reached the server.
        int before = driver.server.served();

        fill(login, "", MANAGER_PHONE, MANAGER_PASSWORD);
        AppDriver.tap(login, R.id.login_button_id);
        assertEquals("请输入注册码", AppDriver.latestToast());

        fill(login, SHOP_CODE, "", MANAGER_PASSWORD);
        AppDriver.tap(login, R.id.login_button_id);
        assertEquals("请输入手机号", AppDriver.latestToast());

        fill(login, SHOP_CODE, MANAGER_PHONE, "");
        AppDriver.tap(login, R.id.login_button_id);
        assertEquals("请输入密码", AppDriver.latestToast());

        // run(300) gives any stray request time to arrive before the count is compared.
        AppDriver.run(300);
        assertEquals(before, driver.server.served());
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void loginNeedsPrivacyConsent() {
        LoginActivity login = openLogin();
        // The test relies on this single tap on the agreement text to leave consent unset before
        // login is pressed.
        AppDriver.tap(login, R.id.tv_agree_privacy);
        fill(login, SHOP_CODE, MANAGER_PHONE, MANAGER_PASSWORD);
        AppDriver.tap(login, R.id.login_button_id);

        assertEquals("请先阅读并同意《隐私政策》", AppDriver.latestToast());
        AppDriver.run(300);
        assertNull(AppDriver.nextStarted());
    }
}
