/*
 * Tests the business figures screens and the user's own results page. The date picker is a popup
 * of wheels set by index, and expected sales are summed from the stub's order_items table, so the
 * screens are compared with the model as text. One test checks the results page, the current day's
 * total and a two-day period; the other checks that a period ending before it starts is refused.
 */
package com.valdatro.magician.report;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.BusinessStatisticsActivity;
import com.valdatro.magician.activities.MainActivity;
import com.valdatro.magician.thirdpart.ptr.timePicker.view.WheelView;

import org.junit.Test;

import java.util.Calendar;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the shop's business figures by period, and the user's own results from the "mine" tab. */
public class BusinessStatisticsTest extends ReportAreaTest {

    /** Turns the date picker's wheels to the day and confirms, as the user does. */
    private static void pick(Activity screen, int field, int year, int month, int day) {
        // The year wheel starts ten years before the current year, so with current year Y, year
        // Y-10 is index 0 and Y is index 10; month and day count from 1 at index 0.
        AppDriver.tap(screen, field);
        // The picker is found as the app's latest popup, so field must have just opened it.
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        View picker = popup.getContentView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - (Calendar.getInstance().get(Calendar.YEAR) - 10));
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
        picker.findViewById(R.id.btn_submmit).performClick();
    }

    private String salesOn(String... days) {
        // Each item adds price times count, a count below 1 counted as 1, once per day prefix its
        // time starts with.
        float sum = 0;
        for (Object o : driver.server.model().table("order_items")) {
            JSONObject i = (JSONObject) o;
            for (String day : days) {
                sum += i.getString("time").startsWith(day) ? i.getFloatValue("price") * Math.max(1, i.getIntValue("count")) : 0;
            }
        }
        // The sum is formatted by float's toString, so 128 gives ¥128.0, and the screen must show
        // exactly that text.
        return "¥" + sum;
    }

    @Test
    public void figuresOfTheDayAndOfAChosenPeriodAndOwnResults() throws Exception {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_group)).check(R.id.rb_mine);
        driver.settle(300, 10000);
        AppDriver.tap(main, R.id.rl_results);
        // The results page is asked for a wide begin-to-end range and must hold one 交班收款 row of
        // count 1 and 3150.00.
        String results = shownPage(driver.follow(5000), "&begin=2000-01-01&end=2099-12-31");
        assertTrue(results, results.contains("<td>交班收款</td><td>1</td><td>3150.00</td>"));

        // Launched with no intent, the screen shows the day's figures, which must equal the stub's
        // sales summed for that day.
        BusinessStatisticsActivity today = driver.launch(BusinessStatisticsActivity.class, null);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(today).toString(), AppDriver.texts(today).contains(salesOn("2026-12-16")));

        AppDriver.tapText(today.getWindow().getDecorView(), "时段查询");
        Activity period = driver.follow(5000);
        // The start and end are picked one day apart, and the total must cover both days.
        pick(period, R.id.rl_start_time, 2026, 12, 15);
        pick(period, R.id.rl_end_time, 2026, 12, 16);
        AppDriver.tap(period, R.id.tv_query);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(period).contains(salesOn("2026-12-15", "2026-12-16")));
    }

    @Test
    public void aPeriodMustNotEndBeforeItStarts() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity period = driver.launch(com.valdatro.magician.activities.TimeStatisticsActivity.class, null);
        pick(period, R.id.rl_start_time, 2026, 12, 16);
        // End before start: the toast is read right after the tap, with no settle, so the refusal
        // is expected at once.
        pick(period, R.id.rl_end_time, 2026, 12, 15);
        AppDriver.tap(period, R.id.tv_query);
        assertEquals("截止日期不能早于起始日期", AppDriver.latestToast());
    }
}
