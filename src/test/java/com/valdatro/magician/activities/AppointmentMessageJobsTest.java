/*
 * Logs in as the manager, opens the appointment message screen and checks that it lists the two
 * shown reservation messages and not the third text. It then clears the list through the
 * right-hand title button and its confirm dialog. Afterwards it checks both the screen and the
 * stub server's message table.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.AppFlowTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the appointment follow-up messages, listed and cleared, opened by the host after login. */
public class AppointmentMessageJobsTest extends AppFlowTest {

    @Test
    public void listAndClearTheAppointmentMessages() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        AppointmentMessageActivity messages = driver.launch(AppointmentMessageActivity.class, null);
        driver.settle(300, 10000);
        List<String> shown = AppDriver.texts(messages);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("客人 138****1234 预约 19:30 足浴 2 位。",
                "客人 136****1111 取消了 20:00 的 V801。")));
        assertFalse(shown.contains("系统将于今晚 2:00 维护升级。"));

        messages.getRightTextView().performClick();
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(300, 10000);
        assertFalse(AppDriver.texts(messages).contains("客人 138****1234 预约 19:30 足浴 2 位。"));
        // Clearing deletes every type-3 message row in the server model but leaves both type-1
        // rows. The screen's emptiness alone would not show which rows the clear request removed.
        assertEquals(0, driver.server.model().rows("messages", "type", 3).size());
        assertEquals(2, driver.server.model().rows("messages", "type", 1).size());
    }
}
