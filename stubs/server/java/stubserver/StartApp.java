// Stands in for the device's launcher: the README's start command (stand-in server, then the app from its launcher screen to the home tab).
package stubserver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run with {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}. Starts the
 * stand-in server on 127.0.0.1:8765 (or -Dmagician.port), opens the app the way the launcher
 * does, and then acts as the user: agrees to the privacy terms, pages through the guide, logs in
 * with the seed's first account and lands on the home tab. Every screen and dialog it passes is
 * printed with what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = AppDriver.startServer(Integer.getInteger("magician.port", 8765));
        driver.server.verbose = Boolean.getBoolean("magician.verbose");
        System.out.println("stand-in server: " + driver.serverUrl);
        try {
            run(driver);
        } finally {
            driver.stop();
        }
    }

    private static void run(AppDriver driver) {
        // The user has granted what the app asks for on first start.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);

        Intent launcher = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
        if (launcher == null) {
            throw new AssertionError("the manifest declares no launcher activity");
        }
        Activity launch = driver.follow(launcher);
        System.out.println(AppDriver.describe(launch));

        // First start: the privacy terms come up after the launch delay.
        AppDriver.waitFor(() -> AppDriver.shownDialog() != null, 5000);
        Dialog privacy = AppDriver.shownDialog();
        if (privacy == null) {
            throw new AssertionError("no privacy dialog on first start");
        }
        System.out.println(AppDriver.describe(privacy));
        AppDriver.tapText(privacy.getWindow().getDecorView(), "同意");

        Activity guide = driver.follow(5000);
        System.out.println(AppDriver.describe(guide));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            AppDriver.idle();
        }
        System.out.println("   (last guide page) " + String.join(" | ", AppDriver.texts(guide)));
        AppDriver.tap(guide, R.id.btn_guide_start_experience);

        Activity login = driver.follow(5000);
        System.out.println(AppDriver.describe(login));
        JSONObject account = driver.server.model().table("accounts").getJSONObject(0);
        String shopCode = driver.server.model().shop().getString("shop_code");
        AppDriver.type(login, R.id.invited_edit_id, shopCode);
        AppDriver.type(login, R.id.account_edit_id, account.getString("telephone"));
        AppDriver.type(login, R.id.password_edit_id, account.getString("password"));
        System.out.println("   (filled) " + String.join(" | ", AppDriver.texts(login)));
        AppDriver.tap(login, R.id.login_button_id);

        Activity main = driver.follow(20000);
        driver.settle(800, 20000);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_group);
        System.out.println(AppDriver.describe(main));
        System.out.println("   home tab checked: " + (tabs.getCheckedRadioButtonId() == R.id.rb_top));
        Dialog over = AppDriver.shownDialog();
        if (over != null) {
            System.out.println(AppDriver.describe(over));
        }
        System.out.println("server answered " + driver.server.served() + " requests");
    }
}
