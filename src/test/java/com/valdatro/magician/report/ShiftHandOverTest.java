/*
 * Drives the duty screen from its open-shift tab through handing over to Q002, printing the slip
 * and finding the shift under 已交班 and in its detail. The printer comes either from the manager
 * account's printer_id or, without one, from the dialog's printer list; print jobs and handovers
 * in the stub model back the checks. Other tests recreate the activity to check each tab keeps one
 * page, and check an empty or wrong successor password.
 */
package com.valdatro.magician.report;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.DutyClassActivity;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the cashier hands the shift over; the handed-over shift shows in the list and its detail. */
public class ShiftHandOverTest extends ReportAreaTest {

    private DutyClassActivity openDuty() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        DutyClassActivity duty = driver.launch(DutyClassActivity.class, null);
        driver.settle(400, 10000);
        return duty;
    }

    /** Hands the shift over to Q002, who gives his password. */
    private void handOver(DutyClassActivity duty) {
        // The accept box is ticked first; the successor and password fields are then typed and the
        // commit pressed.
        AppDriver.tap(duty, R.id.accept_class_cb_id);
        AppDriver.type(duty, R.id.duty_persion_ed_id, "Q002");
        AppDriver.type(duty, R.id.duty_password_ed_id, RECEPTION_PASSWORD);
        AppDriver.tap(duty, R.id.duty_commit_bn_id);
        driver.settle(600, 10000);
    }

    @Test
    public void aHandedOverShiftShowsInTheListAndItsDetail() {
        // The cashier chose the front desk's printer in the settings before.
        driver.server.model().accountByTelephone(MANAGER_PHONE).put("printer_id", 1);
        DutyClassActivity duty = openDuty();
        assertTrue(AppDriver.texts(duty).toString(), AppDriver.texts(duty).contains("￥200.00"));

        handOver(duty);
        assertEquals("打印成功", AppDriver.latestToast());
        com.alibaba.fastjson.JSONArray jobs = driver.server.model().table("print_jobs");
        // The last print job is the slip; it went to printer 1, the printer set on the account
        // above.
        JSONObject slip = jobs.getJSONObject(jobs.size() - 1);
        assertEquals(1, slip.getIntValue("printer_id"));
        assertTrue(slip.toString(), slip.getJSONArray("lines").contains("交班人：A001  接班人：Q002"));
        // The dialog still shown after printing is dismissed so the 已交班 tab can be tapped.
        AppDriver.shownDialog().dismiss();

        AppDriver.tapText(duty.getWindow().getDecorView(), "已交班");
        driver.settle(400, 10000);
        List<String> list = AppDriver.texts(duty);
        // A row joins the successor's number and name with a line break, so both are matched as
        // one text.
        assertTrue(list.toString(), list.contains("Q002\n李前台"));
        tapItem(duty.getWindow().getDecorView(), "Q002\n李前台");
        Activity detail = driver.follow(5000);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("接班人：Q002"));
    }

    @Test
    public void withNoPrinterChosenTheSlipPrintsOnThePrinterPickedForIt() {
        handOver(openDuty());
        // With no printer_id on the account, the shown dialog offers 打印小票, which opens the printer
        // list.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "打印小票");
        driver.settle(400, 10000);
        android.widget.ListView printers = (android.widget.ListView) AppDriver.shownDialog().findViewById(R.id.print_list_id);
        // Picks position 0 of the printer list without a row view; the slip is then expected on
        // printer 1.
        printers.performItemClick(null, 0, 0);
        driver.settle(600, 10000);

        assertEquals("打印成功", AppDriver.latestToast());
        // Job 0 is read, so the check relies on this slip being the first print job in the model.
        JSONObject slip = driver.server.model().table("print_jobs").getJSONObject(0);
        assertEquals(1, slip.getIntValue("printer_id"));
        assertTrue(slip.toString(), slip.getJSONArray("lines").contains("交班人：A001  接班人：Q002"));
    }

    /** The screen in front after the device turned it (the activity is made anew from its saved state). */
    private static Activity turn(Activity screen) {
        // recreate builds a new instance from saved state; the resumed one is fetched from the
        // lifecycle monitor because the old reference no longer shows the screen.
        screen.recreate();
        AppDriver.idle();
        return androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
    }

    @Test
    public void turningTheScreenKeepsOneShiftPageOnEachTab() {
        Activity duty = turn(openDuty());
        driver.settle(400, 10000);
        android.view.ViewGroup content = duty.findViewById(R.id.layout_content);
        // A single child in layout_content means recreation did not add a second page on top of
        // the restored one.
        assertEquals(1, content.getChildCount());
        assertTrue(AppDriver.texts(duty).toString(), AppDriver.texts(duty).contains("￥200.00"));

        AppDriver.tapText(duty.getWindow().getDecorView(), "已交班");
        driver.settle(400, 10000);
        duty = turn(duty);
        driver.settle(400, 10000);
        content = duty.findViewById(R.id.layout_content);
        assertEquals(1, content.getChildCount());
        assertTrue(AppDriver.texts(duty).toString(), AppDriver.texts(duty).contains("A001\n张店长"));
    }

    @Test
    public void aSuccessorMustGiveHisPassword() {
        DutyClassActivity duty = openDuty();
        AppDriver.tap(duty, R.id.accept_class_cb_id);
        AppDriver.tap(duty, R.id.duty_commit_bn_id);
        assertEquals("接班人不能为空", AppDriver.latestToast());

        AppDriver.type(duty, R.id.duty_persion_ed_id, "Q002");
        AppDriver.type(duty, R.id.duty_password_ed_id, "000000");
        AppDriver.tap(duty, R.id.duty_commit_bn_id);
        driver.settle(600, 10000);
        assertEquals("接班人账号或密码错误", AppDriver.latestToast());
        // The handovers table still holds two rows, so the refused commit added none.
        assertEquals(2, driver.server.model().table("handovers").size());
    }
}
