/*
 * Starts the app the way a first start does, from the launcher intent the package declares, and
 * follows each started activity in turn. Agreeing in the privacy dialog sets the isAgree
 * preference. The third guide page reveals the start button, and leaving the guide sets first_use
 * and lands on login. A second test clears device data, refuses the phone state permission and
 * checks that a launch still records the device model.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.DeviceDataManager;
import com.valdatro.magician.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the app starts from its launcher, asks for privacy consent, shows the guide and reaches login. */
public class StartFlowTest extends AppFlowTest {

    @Test
    public void firstStartGoesThroughPrivacyAndGuideToLogin() {
        Intent launcher = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
        assertNotNull("launcher activity declared", launcher);
        Activity launch = driver.follow(launcher);
        assertTrue(launch instanceof LaunchActivity);

        // The privacy dialog comes after launch, so the test waits up to 5000 for it instead of
        // reading it at once.
        assertTrue("privacy dialog shown", AppDriver.waitFor(() -> AppDriver.shownDialog() != null, 5000));
        Dialog privacy = AppDriver.shownDialog();
        assertTrue(AppDriver.texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        AppDriver.tapText(privacy.getWindow().getDecorView(), "同意");
        assertTrue(SharedPrefs.getInstance().getBoolean("isAgree", false));

        Activity guide = driver.follow(5000);
        assertTrue(guide instanceof GuideActivity);
        View start = guide.findViewById(R.id.btn_guide_start_experience);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // There are three guide pages: the start button stays gone on the middle page and becomes
        // visible on the last.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        AppDriver.idle();
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        AppDriver.idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        AppDriver.tap(guide, R.id.btn_guide_start_experience);

        Activity login = driver.follow(5000);
        assertTrue(login instanceof LoginActivity);
        assertTrue(SharedPrefs.getInstance().getBoolean("first_use", false));
        assertNotNull(login.findViewById(R.id.login_button_id));
    }

    @Test
    public void deviceDataIsCollectedWhenThePhoneStateIsRefused() {
        shadowOf(AppDriver.app().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // The device data singleton and its Deviceinfo.dat preferences are cleared, so the launch
        // must build them again while the permission is refused.
        ReflectionHelpers.setStaticField(DeviceDataManager.class, "instance", null);
        AppDriver.app().getSharedPreferences("Deviceinfo.dat", 0).edit().clear().commit();
        AppLoader.setIsBackground(true);
        driver.launch(LaunchActivity.class, null);
        // The model still equals Build.MODEL, so the refused permission does not stop the model
        // from being collected.
        assertEquals(Build.MODEL, DeviceDataManager.getInstance(AppDriver.app()).getModel());
    }
}
