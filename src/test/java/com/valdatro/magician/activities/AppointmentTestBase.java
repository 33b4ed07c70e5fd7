package com.valdatro.magician.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertTrue;

/** The steps a user takes on the appointment screens, shared by their job tests. */
public abstract class AppointmentTestBase extends AppFlowTest {

    protected AppointmentManagerActivity openManager(String phone, String password) {
        MainActivity main = loginAs(phone, password);
        ((RadioGroup) main.findViewById(R.id.rg_group)).check(R.id.rb_top);
        driver.settle(300, 10000);
        assertTrue(tapRow(main.getWindow().getDecorView(), "预约管理"));
        Activity a = driver.follow(10000);
        driver.settle(300, 10000);
        return (AppointmentManagerActivity) a;
    }

    /** Taps the row of a shown list whose item shows text. */
    protected static boolean tapRow(View root, String text) {
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (AppDriver.texts(row).contains(text)) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    AppDriver.idle();
                    return true;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapRow(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The view with this id in the newest window (popup, dialog or screen) that has one. */
    protected static View shown(int id) {
        List<View> roots = AppDriver.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && roots.get(i).isShown()) {
                return v;
            }
        }
        throw new AssertionError("no shown view with id " + id);
    }

    protected static void press(int id) {
        shown(id).performClick();
        AppDriver.idle();
    }

    /** Opens a reservation's detail from its row on the shown tab. */
    protected AppointmentDetailActivity openDetail(AppointmentManagerActivity manager, String code) {
        assertTrue(tapRow(manager.getWindow().getDecorView(), code));
        AppointmentDetailActivity detail = (AppointmentDetailActivity) driver.follow(5000);
        driver.settle(300, 10000);
        return detail;
    }

    /** Taps the button labelled text on the dialog shown last, and lets the replies come. */
    protected void answer(String text) {
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), text);
        driver.settle(300, 10000);
    }

    /** The add screen as the manager's add button opens it on the tech tab. */
    protected AddAppointmentActivity openAdd(AppointmentManagerActivity manager) {
        AppDriver.tap(manager, R.id.add_img);
        return (AddAppointmentActivity) driver.follow(5000);
    }
}
