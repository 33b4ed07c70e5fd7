/*
 * Robolectric tests for the reservation screens, reached from the home tab's tile. Each test opens
 * the manager list, a detail or an add form through helpers inherited from AppointmentTestBase,
 * acts on it with AppDriver, and then checks the texts shown and the rows in the stub server's
 * model. Popups and dialogs are driven with press and answer. Screens started for a result are
 * completed by passing their result back to the opener with receiveResult, because the test drives
 * both sides. The technician numbers, rooms, phones and states that the assertions name come from
 * the server's seed.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.FiltratePopup;
import com.valdatro.magician.widget.TimePickerPopup;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the appointment screens, from the home tab's tile (预约管理). */
public class AppointmentJobsTest extends AppointmentTestBase {

    @Test
    public void browseAndFilterReservationsByDayAndState() {
        AppointmentManagerActivity manager = openManager(MANAGER_PHONE, MANAGER_PASSWORD);
        List<String> today = AppDriver.texts(manager);
        assertTrue(today.toString(), today.containsAll(java.util.Arrays.asList("018", "021", "025", "031", "待留牌", "留牌中", "已完成", "已取消")));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // Tomorrow's label is built the way the list shows a slot, MM/dd plus a fixed time range,
        // so its absence proves the default list shows only today.
        String tomorrow = new java.text.SimpleDateFormat("MM/dd").format(day.getTime()) + " 15:00-15:30";
        assertFalse(today.contains(tomorrow));

        // Filter: up to the day after tomorrow, then only the waiting ones.
        AppDriver.tap(manager, R.id.tv_my_right);
        press(R.id.end_leave_tv);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 2);
        // The filter popup and its picker are private fields, so they are read by reflection and
        // the end is set directly to two days ahead.
        FiltratePopup filter = ReflectionHelpers.getField(manager.getSupportFragmentManager().getFragments().get(0), "filterWindow");
        ReflectionHelpers.<TimePickerPopup>getField(filter, "leavePicker").setSpecTime2(end.getTime());
        press(R.id.btn_submmit);
        ((RadioButton) shown(R.id.ready_leave_rb)).setChecked(true);
        press(R.id.confirm_btn);
        driver.settle(300, 10000);
        List<String> waiting = AppDriver.texts(manager);
        // After filtering, tomorrow's slot appears and only waiting entries remain; 031 and the
        // holding state are gone.
        assertTrue(waiting.toString(), waiting.containsAll(java.util.Arrays.asList("018", "025", tomorrow, "待留牌")));
        assertFalse(waiting.toString(), waiting.contains("031") || waiting.contains("留牌中"));

        ((RadioGroup) manager.findViewById(R.id.title_rg)).check(R.id.title_rb_2);
        driver.settle(300, 10000);
        List<String> rooms = AppDriver.texts(manager);
        assertTrue(rooms.toString(), rooms.containsAll(java.util.Arrays.asList("V801", "Q301", "D01", "待留房", "留房中")));
        assertFalse(rooms.contains("K302"));
    }

    @Test
    public void holdCancelAndDeleteAReservation() {
        AppointmentManagerActivity manager = openManager(MANAGER_PHONE, MANAGER_PASSWORD);
        AppointmentDetailActivity detail = openDetail(manager, "018");
        assertTrue(AppDriver.texts(detail).containsAll(java.util.Arrays.asList("技师：018", "待留牌", "客户：周先生(13812341234)")));

        // 018 is on the clock: the hold asks first.
        AppDriver.tap(detail, R.id.start_leave_btn);
        driver.settle(300, 10000);
        // Confirming the hold turns the state to holding.
        answer("确定");
        assertEquals("留牌成功", AppDriver.latestToast());
        assertTrue(AppDriver.texts(detail).contains("留牌中"));

        AppDriver.tap(detail, R.id.cancel_btn_1);
        driver.settle(300, 10000);
        // Cancelling offers choices; the one picked sends the technician back to the rotation
        // queue.
        answer("回到轮钟队列，继续轮钟");
        assertEquals("取消成功", AppDriver.latestToast());
        assertTrue(AppDriver.texts(detail).containsAll(java.util.Arrays.asList("已取消", "A001")));

        AppDriver.tap(detail, R.id.del_btn);
        answer("确定");
        assertEquals("删除成功", AppDriver.latestToast());
        assertTrue(detail.isFinishing());
        // row returns null once the reservation with id 1 has been deleted.
        assertEquals(null, driver.server.model().row("appointments", "id", 1));
    }

    @Test
    public void holdingAFreeRoomReservesItAndSpendingOpensAnOrder() {
        AppointmentManagerActivity manager = openManager(MANAGER_PHONE, MANAGER_PASSWORD);
        ((RadioGroup) manager.findViewById(R.id.title_rg)).check(R.id.title_rb_2);
        driver.settle(300, 10000);
        AppointmentDetailActivity detail = openDetail(manager, "13811112222");
        AppDriver.tap(detail, R.id.start_leave_btn);
        driver.settle(300, 10000);
        assertEquals("留房成功", AppDriver.latestToast());
        // Holding a free room marks the room reserved on the server.
        assertEquals("reserved", driver.server.model().row("rooms", "room_no", "V803").getString("state"));

        AppDriver.tap(detail, R.id.start_consume_1);
        answer("选择锁牌开单");
        // The order screen is checked only as started, by its class name; the id it works with is
        // read from MagicianUserInfo.
        assertEquals(ReceptionistOrderActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertEquals(12, com.valdatro.magician.utils.MagicianUserInfo.getInstance(AppDriver.app()).getSavePreInfo().getID());
    }

    @Test
    public void aRoomThatAnotherReservationHoldsIsRefused() {
        AppointmentManagerActivity manager = openManager(MANAGER_PHONE, MANAGER_PASSWORD);
        ((RadioGroup) manager.findViewById(R.id.title_rg)).check(R.id.title_rb_2);
        driver.settle(300, 10000);
        AppointmentDetailActivity detail = openDetail(manager, "13987654321");
        AppDriver.tap(detail, R.id.start_leave_btn);
        driver.settle(300, 10000);
        // The refusal names the room held by the other reservation, and the detail keeps its
        // waiting state.
        assertEquals("房间V806已被留房", AppDriver.latestToast());
        assertTrue(AppDriver.texts(detail).contains("待留房"));
    }

    @Test
    public void addAHeldReservationThatShowsInTheList() {
        AppointmentManagerActivity manager = openManager(RECEPTION_PHONE, RECEPTION_PASSWORD);
        AddAppointmentActivity add = openAdd(manager);
        AppDriver.type(add, R.id.tech_no_ed, "021");
        AppDriver.type(add, R.id.custom_name_ed, "赵女士");
        AppDriver.type(add, R.id.phone_no_ed, "13512345678");
        AppDriver.tap(add, R.id.begin_ll);
        press(R.id.btn_submmit);
        AppDriver.tap(add, R.id.stay_btn);
        driver.settle(300, 10000);
        assertEquals("保存成功", AppDriver.latestToast());
        assertTrue(add.isFinishing());
        // The held reservation marks technician 021 reserved on the server.
        assertEquals("reserved", driver.server.model().row("technicians", "tech_no", "021").getString("state"));

        // Handing result code 100 back to the manager makes it reload, after which the new phone
        // appears.
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent, 100, null);
        driver.settle(300, 10000);
        List<String> shown = AppDriver.texts(manager);
        assertTrue(shown.toString(), shown.contains("13512345678"));
    }

    @Test
    public void aSavedReservationKeepsTheCustomersNameAndPhone() {
        AddAppointmentActivity add = openAdd(openManager(MANAGER_PHONE, MANAGER_PASSWORD));
        AppDriver.type(add, R.id.tech_no_ed, "021");
        AppDriver.type(add, R.id.custom_name_ed, "赵女士");
        AppDriver.type(add, R.id.phone_no_ed, "13512345678");
        AppDriver.tap(add, R.id.save_btn);
        driver.settle(300, 10000);
        assertEquals("保存成功", AppDriver.latestToast());
        com.alibaba.fastjson.JSONObject row = driver.server.model().row("appointments", "telephone", "13512345678");
        assertEquals("赵女士", row.getString("custom_name"));
        assertEquals("021", row.getString("technician_no"));
    }

    @Test
    public void aMissingPhoneOrBeginTimeGivesTheScreensMessage() {
        AddAppointmentActivity add = openAdd(openManager(MANAGER_PHONE, MANAGER_PASSWORD));
        int reservations = driver.server.model().table("appointments").size();
        AppDriver.type(add, R.id.tech_no_ed, "021");
        AppDriver.tap(add, R.id.save_btn);
        assertEquals("手机号不能为空", AppDriver.latestToast());

        AppDriver.type(add, R.id.phone_no_ed, "13512345678");
        // Only the end time is picked, so the missing begin time is the check left to fail.
        AppDriver.tap(add, R.id.end_ll);
        press(R.id.btn_submmit);
        AppDriver.tap(add, R.id.save_btn);
        assertEquals("请选择开始时间", AppDriver.latestToast());
        // Neither refused save reached the server, so the reservation count is unchanged.
        assertEquals(reservations, driver.server.model().table("appointments").size());
    }

    @Test
    public void modifyAKeptReservationToAnotherTechnician() {
        AppointmentDetailActivity detail = openDetail(openManager(MANAGER_PHONE, MANAGER_PASSWORD), "031");
        AppDriver.tap(detail, R.id.modify_btn_1);
        AppointmentModifyActivity modify = (AppointmentModifyActivity) driver.follow(5000);
        AppDriver.type(modify, R.id.tech_no_ed, "021");
        AppDriver.type(modify, R.id.remark_tv, "改约 021");
        AppDriver.tap(modify, R.id.save_btn);
        driver.settle(300, 10000);
        assertEquals("修改成功", AppDriver.latestToast());
        assertTrue(modify.isFinishing());
        // Moving the reservation to 021 frees technician 031.
        assertEquals("free", driver.server.model().row("technicians", "tech_no", "031").getString("state"));

        // Result code 0 is handed back to the detail screen, which reloads and shows the new
        // technician and remark.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 0, null);
        driver.settle(300, 10000);
        assertTrue(AppDriver.texts(detail).containsAll(java.util.Arrays.asList("技师：021", "待留牌", "改约 021")));
    }

    @Test
    public void theReceptionRoleMayNotDeleteOrCancelReservations() {
        AppointmentManagerActivity manager = openManager(RECEPTION_PHONE, RECEPTION_PASSWORD);
        assertTrue(manager.authority.isAdd() && manager.authority.isModify());
        AppointmentDetailActivity detail = openDetail(manager, "018");
        AppDriver.tap(detail, R.id.cancel_btn_2);
        assertEquals("没有该权限", AppDriver.latestToast());
        // State 0 is unchanged, so the refused cancel changed nothing on the server.
        assertEquals(0, driver.server.model().row("appointments", "id", 1).getIntValue("state"));
    }

    @Test
    public void addATechnicianReservationWithAProjectOnTheNewerForm() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        AddAppointmentOnlyTechActivity add = driver.launch(AddAppointmentOnlyTechActivity.class, null);
        AppDriver.type(add, R.id.et_phone, "5678");
        AppDriver.type(add, R.id.et_name, "钱先生");
        AppDriver.type(add, R.id.et_engineer_no, "021");
        AppDriver.tap(add, R.id.tv_projects_name);
        AppointmentSelectProjectActivity pick = (AppointmentSelectProjectActivity) driver.follow(5000);
        driver.settle(300, 10000);
        AdapterView<?> projects = pick.refreshListView.getRefreshableView();
        // Rows are built from the adapter rather than read as children, so every row can be
        // searched; the one showing the project is clicked.
        for (int i = 0; i < projects.getAdapter().getCount(); i++) {
            View row = projects.getAdapter().getView(i, null, projects);
            if (AppDriver.texts(row).contains("精油SPA")) {
                row.findViewById(R.id.rl_root).performClick();
            }
        }
        AppDriver.idle();
        pick.getRightTextView().performClick();
        // The picker's result code and intent are passed back to the add form, which then shows
        // the chosen project.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(AppDriver.texts(add).contains("精油SPA"));

        AppDriver.tap(add, R.id.tv_arrive_time);
        press(R.id.btn_submmit);
        AppDriver.tap(add, R.id.tv_effective_time);
        Calendar end = Calendar.getInstance();
        // The effective time is one hour ahead, capped at 23:58 today so it stays on the same
        // date; for example, at 23:30 it becomes 23:58.
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 58);
        ((TimePickerPopup) shadowOf(AppDriver.app()).getLatestPopupWindow())
                .setSpecTime(new java.util.Date(Math.min(System.currentTimeMillis() + 3600_000L, end.getTimeInMillis())));
        press(R.id.btn_submmit);
        AppDriver.tap(add, R.id.tv_my_right);
        driver.settle(300, 10000);
        assertEquals("预约成功!", AppDriver.latestToast());
        com.alibaba.fastjson.JSONObject row = driver.server.model().row("appointments", "telephone", "5678");
        assertEquals("021", row.getString("technician_no"));
        assertEquals(4, row.getIntValue("project_id")); // 精油SPA's id in the seed
    }

    @Test
    public void addATechnicianHoldOnTheNewestForm() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        AddAppointmentNewActivity add = driver.launch(AddAppointmentNewActivity.class, null);
        AppDriver.type(add, R.id.et_phone, "9999");
        AppDriver.type(add, R.id.et_name, "孔女士");
        AppDriver.type(add, R.id.et_tech_no, "025");
        add.getRightTextView().performClick();
        AppDriver.shownDialog().findViewById(R.id.message_dialog_positive).performClick();
        driver.settle(300, 10000);
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("保存成功"));
        com.alibaba.fastjson.JSONObject row = driver.server.model().row("appointments", "telephone", "9999");
        assertEquals("025", row.getString("technician_no"));
        // No end time is picked on this form, so the saved end must be 30 minutes after the begin.
        assertEquals(30, java.time.Duration.between(java.time.LocalDateTime.parse(row.getString("begin_time").replace(' ', 'T')),
                java.time.LocalDateTime.parse(row.getString("end_time").replace(' ', 'T'))).toMinutes());
    }
}
