/*
 * Drives the table-opening screen against the stub server: each test logs in as the manager,
 * launches the screen with a head count, picks seats in the seat chooser, then checks the toast
 * and the server model's rooms and appointments rows. The chooser is its own activity, and its
 * result reaches the opening screen only through returnResult, so the picked seats show there only
 * after that hand-back. The reservation tests tick the check box and type a phone before picking a
 * seat; one phone leads to an appointment's details screen and the other to a refusal message.
 */
package com.valdatro.magician.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.OpenAccountActivity;
import com.valdatro.magician.activities.SeatChoseActivity;
import com.valdatro.magician.activities.ShowAppointmentDetailsActivity;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: open a table and its seats for walk-ins or for a reservation. */
public class OpenTableJobsTest extends OrderFlowTest {

    /**
     * Every test starts here: log in first, then launch the screen straight from an intent; the
     * head count is typed before any seat is picked.
     */
    private Activity openTableScreen(String people) {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity screen = driver.launch(OpenAccountActivity.class, new Intent(AppDriver.app(), OpenAccountActivity.class));
        AppDriver.type(screen, R.id.et_people_number, people);
        return screen;
    }

    /** Taps the cell of the grid (as the user touches it) that shows text; the add cell when text is null. */
    private static void tapCell(AdapterView<?> grid, String text) {
        // The scan runs from the last cell down, so with a null text the last cell is tapped (the
        // add cell), and with a text the last matching cell wins.
        for (int i = grid.getAdapter().getCount() - 1; i >= 0; i--) {
            // Each cell is built fresh by the adapter rather than read from the grid's children,
            // so the click works only through a listener set on the cell view itself.
            View cell = grid.getAdapter().getView(i, null, (ViewGroup) grid);
            if (text == null || AppDriver.texts(cell).contains(text)) {
                cell.performClick();
                AppDriver.idle();
                return;
            }
        }
        // With a null text any cell matches, so "no cell null" means the grid had no cells at all.
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void walkInsGetTheSeatsTheyChose() {
        Activity screen = openTableScreen("2");
        tapCell(listIn(screen.findViewById(R.id.gv_seats)), null);
        // The add cell opens the seat chooser as a new activity, which follow returns.
        Activity chooser = driver.follow(5000);
        assertTrue(chooser instanceof SeatChoseActivity);
        ((ViewPager) chooser.findViewById(R.id.vp_seas)).setCurrentItem(1);
        // After the pager moves to page 1, settle gives that page's seat list time to load before
        // the test looks inside it.
        driver.settle(300, 5000);
        // getChildAt(1) is the pager's second child view, taken as the page just selected; listIn
        // returns the first AdapterView inside it.
        AdapterView<?> seats = listIn(((ViewPager) chooser.findViewById(R.id.vp_seas)).getChildAt(1));
        // The seats come from the server, so the test waits until V871-2 is listed before tapping.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(seats).contains("V871-2"), 5000));
        tapCell(seats, "V871-1");
        tapCell(seats, "V871-2");
        // tv_my_right confirms the chooser; it must finish the chooser, because returnResult
        // asserts that the shown screen is finishing.
        AppDriver.tap(chooser, R.id.tv_my_right);
        // Robolectric does not pass a finished activity's result back to its caller on its own, so
        // returnResult delivers it with receiveResult.
        returnResult(screen, chooser);
        assertTrue(AppDriver.texts(screen).contains("V871-2"));

        // The same right-hand title action on the opening screen submits the table.
        AppDriver.tap(screen, R.id.tv_my_right);
        // The screen finishing is the sign that the server accepted the opening; only then is the
        // toast read.
        assertTrue(AppDriver.waitFor(screen::isFinishing, 10000));
        assertEquals("开台成功!", AppDriver.latestToast());
        assertEquals("occupied", row("rooms", "room_no", "V871").getString("state"));
        // Index 1 of the room's seats array is the second seat, the one the test picked last.
        assertEquals("taken", row("rooms", "room_no", "V871").getJSONArray("seats").getJSONObject(1).getString("state"));
    }

    /** Books the reservation made with phone on seat V871-1 and submits; returns the table screen. */
    private Activity reserveSeat(String phone) {
        Activity screen = openTableScreen("1");
        // Ticking check_box turns the opening into a reservation, so the phone typed next is used
        // when it is submitted.
        AppDriver.tap(screen, R.id.check_box);
        AppDriver.type(screen, R.id.et_phone_number, phone);
        tapCell(listIn(screen.findViewById(R.id.gv_seats)), null);
        Activity chooser = driver.follow(5000);
        ((ViewPager) chooser.findViewById(R.id.vp_seas)).setCurrentItem(1);
        driver.settle(300, 5000);
        AdapterView<?> seats = listIn(((ViewPager) chooser.findViewById(R.id.vp_seas)).getChildAt(1));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(seats).contains("V871-1"), 5000));
        tapCell(seats, "V871-1");
        AppDriver.tap(chooser, R.id.tv_my_right);
        returnResult(screen, chooser);
        // The table is submitted without waiting; each caller then waits for what follows, a
        // details screen or a toast.
        AppDriver.tap(screen, R.id.tv_my_right);
        return screen;
    }

    @Test
    public void aReservationOpensOneTableAndArrives() {
        // This phone matches appointment 71 in the stub's data, so the submit leads to that
        // appointment's details screen.
        reserveSeat("13600007171");
        Activity details = driver.follow(10000);
        assertTrue(details instanceof ShowAppointmentDetailsActivity);
        driver.settle(300, 5000);
        AppDriver.type(details, R.id.et_phone, "7171"); // the form takes the phone's last four digits
        AppDriver.tap(details, R.id.tv_my_right);
        // Arrival shows only on the server: the test polls until appointment 71's state is 2.
        assertTrue(AppDriver.waitFor(() -> row("appointments", "id", 71).getIntValue("state") == 2, 10000));
        assertEquals("taken", row("rooms", "room_no", "V871").getJSONArray("seats").getJSONObject(0).getString("state"));
    }

    @Test
    public void aReservationNotFoundByPhoneShowsTheMessage() {
        // No appointment has this phone, so the screen stays open and shows the message.
        reserveSeat("13000000000");
        assertTrue(AppDriver.waitFor(() -> "没有此电话号码对应的预约订单,请重新确认电话号码!".equals(AppDriver.latestToast()), 10000));
        // Seat index 0, the one reserveSeat picked, stays free after the refusal.
        assertEquals("free", row("rooms", "room_no", "V871").getJSONArray("seats").getJSONObject(0).getString("state"));
    }
}
