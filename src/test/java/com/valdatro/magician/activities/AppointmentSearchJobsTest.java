/*
 * Drives the reservation screens from a last-four-digits search. search() logs in, types the
 * digits and starts the lookup. Each test taps a result row by technician or room number and
 * follows the detail screen it opens. From there it holds, cancels, confirms or edits the
 * reservation. The confirmation tests launch their screen directly with the Intent extras its
 * opener would pass. Every outcome is checked twice: once on the shown texts or toast, and once on
 * the stub server's model rows.
 */
package com.valdatro.magician.activities;

import org.junit.Test;

import com.valdatro.magician.R;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: find a reservation by the phone's last four digits and handle it (reserve-order screens). */
public class AppointmentSearchJobsTest extends AppointmentTestBase {

    /** The search screen as its host starts it by its manifest entry, after login. */
    private AppointmentSearchActivity search(String digits) {
        // Each call logs in again before launching. A test that searches twice therefore repeats
        // the login as well.
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        AppointmentSearchActivity search = driver.launch(AppointmentSearchActivity.class, null);
        search.getEdittext().setText(digits);
        // The right-hand title button starts the search. settle then waits for the reply before
        // the result list is read.
        search.getRightTextView().performClick();
        driver.settle(300, 10000);
        return search;
    }

    @Test
    public void findAReservationByPhoneHoldItAndCancelTheHold() {
        AppointmentSearchActivity search = search("1234");
        // Result rows are matched by a shown text, here technician 025. tapRow returns false when
        // no row of any list under the window shows it.
        assertTrue(tapRow(search.getWindow().getDecorView(), "025"));
        VerrifyAppointmentFromTechActivity verify = (VerrifyAppointmentFromTechActivity) driver.follow(5000);
        driver.settle(300, 10000);
        assertTrue(AppDriver.texts(verify).containsAll(Arrays.asList("025", "周先生", "待留牌")));

        // commit_btn holds the technician for the reservation. After confirming, the toast, the
        // screen state text and the technician row's "reserved" state must all agree.
        AppDriver.tap(verify, R.id.commit_btn);
        answer("确定");
        assertEquals("留牌成功", AppDriver.latestToast());
        assertTrue(AppDriver.texts(verify).contains("留牌中"));
        assertEquals("reserved", driver.server.model().row("technicians", "tech_no", "025").getString("state"));

        AppDriver.tap(verify, R.id.cancel_btn);
        driver.settle(300, 10000);
        // The cancel button opens a choice dialog. Picking the option that keeps the reservation
        // frees only the technician, so the screen returns to the waiting state and the technician
        // row reads "free" again.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "让025号技师取消留牌，保留预约单");
        answer("确定");
        assertTrue(AppDriver.texts(verify).contains("待留牌"));
        assertEquals("free", driver.server.model().row("technicians", "tech_no", "025").getString("state"));
    }

    @Test
    public void aPhoneWithNoReservationFindsNothing() {
        AppointmentSearchActivity search = search("0000");
        List<String> shown = AppDriver.texts(search);
        // An unknown number still yields the screen's empty-result text rather than an empty list
        // with nothing shown.
        assertTrue(shown.toString(), shown.contains("搜索无结果"));
    }

    /** Makes the reservation due in an hour, so its arrival is still ahead whenever a test runs. */
    private com.alibaba.fastjson.JSONObject dueInAnHour(int id) {
        // Times are cut to the minute to match the "yyyy-MM-dd HH:mm" pattern. For example, a run
        // at 14:37:25 writes begin 15:37, arrive 15:47 and end 16:07 on the appointment row with
        // the given id.
        java.time.LocalDateTime at = java.time.LocalDateTime.now().plusHours(1).withSecond(0).withNano(0);
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        com.alibaba.fastjson.JSONObject row = driver.server.model().row("appointments", "id", id);
        row.put("arrive_time", at.plusMinutes(10).format(f));
        row.put("begin_time", at.format(f));
        row.put("end_time", at.plusMinutes(30).format(f));
        return row;
    }

    @Test
    public void modifyAFoundReservationsRemark() {
        // The reservation is moved forward in time before searching. The later remark assertion
        // reads this same returned row.
        com.alibaba.fastjson.JSONObject row = dueInAnHour(1);
        AppointmentSearchActivity search = search("1234");
        assertTrue(tapRow(search.getWindow().getDecorView(), "018"));
        VerrifyAppointmentFromTechActivity verify = (VerrifyAppointmentFromTechActivity) driver.follow(5000);
        driver.settle(300, 10000);
        verify.getRightTextView().performClick();
        ChangeTechAppointmentActivity change = (ChangeTechAppointmentActivity) driver.follow(5000);
        AppDriver.type(change, R.id.input_ed, "改为 3 位");
        change.getRightTextView().performClick();
        answer("确定保存");
        // A save that goes through closes the change screen. isFinishing is how the test sees that
        // without a toast.
        assertTrue(change.isFinishing());
        assertEquals("改为 3 位", row.getString("remark"));
    }

    @Test
    public void holdAndCancelAFoundRoomReservation() {
        AppointmentSearchActivity search = search("2222");
        assertTrue(tapRow(search.getWindow().getDecorView(), "V803"));
        VerrifyAppointmentFromRoomActivity verify = (VerrifyAppointmentFromRoomActivity) driver.follow(5000);
        driver.settle(300, 10000);
        assertTrue(AppDriver.texts(verify).containsAll(Arrays.asList("王先生", "待留房", "豪华包间", "120分钟", "3人")));
        AppDriver.tap(verify, R.id.commit_btn);
        answer("确定");
        assertEquals("留房成功", AppDriver.latestToast());
        assertTrue(AppDriver.texts(verify).contains("留房中"));
        assertEquals("reserved", driver.server.model().row("rooms", "room_no", "V803").getString("state"));

        AppDriver.tap(verify, R.id.cancel_btn);
        answer("确定");
        assertTrue(AppDriver.texts(verify).contains("已取消"));
        assertEquals("free", driver.server.model().row("rooms", "room_no", "V803").getString("state"));
        assertEquals(3, driver.server.model().row("appointments", "id", 12).getIntValue("state"));
    }

    /** The confirmation screen of reservation 12 (room V803), as its opener starts it. */
    private NewVerrifyAppointmentActivity confirmationOfV803() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // These extras are what the screen reads for the reservation: telephone, order id 12, type
        // 1 and a modifiable flag. Launching with them skips the search path.
        android.content.Intent open = new android.content.Intent(AppDriver.app(), NewVerrifyAppointmentActivity.class)
                .putExtra("telephone", "13811112222").putExtra("order_id", 12)
                .putExtra("appointment_type", 1).putExtra("appointment_can_be_modified", true);
        NewVerrifyAppointmentActivity confirm = driver.launch(NewVerrifyAppointmentActivity.class, open);
        driver.settle(300, 10000);
        return confirm;
    }

    @Test
    public void confirmAReservationOnTheConfirmationScreen() {
        NewVerrifyAppointmentActivity confirm = confirmationOfV803();
        assertTrue(AppDriver.texts(confirm).containsAll(Arrays.asList("王先生", "3", "三位，要茶水")));
        // Types the last four digits of the telephone extra, 2222 of 13811112222. Both
        // confirmation tests enter these before saving.
        AppDriver.type(confirm, R.id.et_phone, "2222");
        AppDriver.tap(confirm, R.id.check_box_has_been_confirmed);
        AppDriver.tap(confirm, R.id.tv_my_right);
        driver.settle(300, 10000);
        assertEquals("保存成功!", AppDriver.latestToast());
        // Confirming sets the appointment's state value to 1 and also marks room V803 as reserved
        // in the model.
        assertEquals(1, driver.server.model().row("appointments", "id", 12).getIntValue("state"));
        assertEquals("reserved", driver.server.model().row("rooms", "room_no", "V803").getString("state"));
    }

    @Test
    public void changeTheNameAndDurationOnTheConfirmationScreen() {
        NewVerrifyAppointmentActivity confirm = confirmationOfV803();
        AppDriver.type(confirm, R.id.et_phone, "2222");
        AppDriver.type(confirm, R.id.et_name, "王女士");
        AppDriver.type(confirm, R.id.et_duration, "180");
        AppDriver.tap(confirm, R.id.tv_my_right);
        driver.settle(300, 10000);
        assertEquals("保存成功!", AppDriver.latestToast());
        assertEquals("王女士", driver.server.model().row("appointments", "id", 12).getString("custom_name"));
        // A duration of 180 typed in minutes is stored as 3 in the hours field, since 180 / 60 =
        // 3.
        assertEquals(3, driver.server.model().row("appointments", "id", 12).getIntValue("hours"));
    }

    @Test
    public void changeTheTechnicianOnTheOlderConfirmationScreen() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        android.content.Intent open = new android.content.Intent(AppDriver.app(), VerrifyAppointmentActivity.class)
                .putExtra("telephone", "13812341234").putExtra("order_id", 1)
                .putExtra("appointment_type", 0).putExtra("appointment_can_be_modified", true);
        VerrifyAppointmentActivity confirm = driver.launch(VerrifyAppointmentActivity.class, open);
        driver.settle(300, 10000);
        // On the older screen the last four digits are 1234 of 13812341234. Typing 025 into the
        // technician field reassigns the reservation.
        AppDriver.type(confirm, R.id.et_phone, "1234");
        AppDriver.type(confirm, R.id.et_engineer_no, "025");
        AppDriver.tap(confirm, R.id.tv_my_right);
        driver.settle(300, 10000);
        assertEquals("保存成功!", AppDriver.latestToast());
        assertEquals("025", driver.server.model().row("appointments", "id", 1).getString("technician_no"));
    }

    @Test
    public void modifyAFoundRoomReservationsRemark() {
        com.alibaba.fastjson.JSONObject row = dueInAnHour(12);
        AppointmentSearchActivity search = search("2222");
        assertTrue(tapRow(search.getWindow().getDecorView(), "V803"));
        VerrifyAppointmentFromRoomActivity verify = (VerrifyAppointmentFromRoomActivity) driver.follow(5000);
        driver.settle(300, 10000);
        verify.getRightTextView().performClick();
        ChangeRoomAppointmentActivity change = (ChangeRoomAppointmentActivity) driver.follow(5000);
        AppDriver.type(change, R.id.input_ed, "四位");
        change.getRightTextView().performClick();
        answer("确定保存");
        assertEquals("修改成功", AppDriver.latestToast());
        assertEquals("四位", row.getString("remark"));
        // Only the remark changed, so hours keeps its value of 2. That matches the 120 minutes
        // shown on the room detail.
        assertEquals(2, row.getIntValue("hours"));
    }
}
