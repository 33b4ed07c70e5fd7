package com.valdatro.magician;

import android.Manifest;
import android.app.Activity;

import com.valdatro.magician.activities.LoginActivity;
import com.valdatro.magician.activities.MainActivity;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.widget.ItemGroupView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;

import stubserver.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app tests: a fresh stand-in server on a free port for each test, the app pointed at
 * it, the user's login state of an earlier test in this JVM cleared, and the login steps a user
 * takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlowTest {
    public static final String SHOP_CODE = "8001";
    public static final String MANAGER_PHONE = "13800138000";
    public static final String MANAGER_PASSWORD = "123456";
    public static final String RECEPTION_PHONE = "13900139000";
    public static final String RECEPTION_PASSWORD = "654321";

    protected AppDriver driver;

    @Before
    public void startServer() throws IOException {
        driver = AppDriver.startServer(0);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        MagicianUserInfo user = MagicianUserInfo.getInstance(AppDriver.app());
        user.setIsLogin(false);
        user.setToken("");
        user.setPurview_list(null);
        MagicianShopInfo.getInstance(AppDriver.app()).setFloorList(new ArrayList<FloorBean>());
        // The app's toast overlay belongs to the window of an earlier test's process.
        ReflectionHelpers.setStaticField(ItemGroupView.class, "instance", null);
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** The login screen as the guide opens it, with the privacy box ticked by the user. */
    protected LoginActivity openLogin() {
        LoginActivity login = driver.launch(LoginActivity.class, null);
        AppDriver.tap(login, R.id.tv_agree_privacy);
        return login;
    }

    protected static void fill(Activity login, String shop, String phone, String password) {
        AppDriver.type(login, R.id.invited_edit_id, shop);
        AppDriver.type(login, R.id.account_edit_id, phone);
        AppDriver.type(login, R.id.password_edit_id, password);
    }

    /** Logs in through the login screen and returns the main screen once its start calls are answered. */
    protected MainActivity loginAs(String phone, String password) {
        LoginActivity login = openLogin();
        fill(login, SHOP_CODE, phone, password);
        AppDriver.tap(login, R.id.login_button_id);
        MainActivity main = (MainActivity) driver.follow(20000);
        driver.settle(600, 20000);
        return main;
    }
}
