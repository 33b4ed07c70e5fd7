/*
 * Opens the manager's card screen, presses a shift row's button and checks both the toast and the
 * technicians' rows in the stub server's model, so each action is verified on the server side as
 * well as on screen.
 */
package com.valdatro.magician.report;

import android.app.Activity;

import com.valdatro.magician.R;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: hanging and dropping a shift's card puts its technicians on or off the board. */
public class ClassCardTest extends ReportAreaTest {

    /**
     * Reads the state from the model, not the screen, so it shows what the request changed.
     */
    private String stateOf(String techNo) {
        return driver.server.model().row("technicians", "tech_no", techNo).getString("state");
    }

    /**
     * inRow binds the row afresh through the adapter, so the button is reached even when its row
     * is not laid out; the settle comes before any toast or model read.
     */
    private void toggle(Activity screen, String shift) {
        inRow(screen.getWindow().getDecorView(), shift, R.id.tv_button).performClick();
        driver.settle(400, 10000);
    }

    @Test
    public void hangingAndDroppingACardChangesTheShiftsTechnicians() {
        Activity cards = openTile(R.id.rb_manager, "挂落牌");
        assertTrue(AppDriver.texts(cards).containsAll(java.util.Arrays.asList("早班", "中班", "晚班")));

        toggle(cards, "早班");
        assertEquals("挂牌成功!", AppDriver.latestToast());
        assertEquals("free", stateOf("042"));

        toggle(cards, "晚班");
        assertEquals("落牌成功!", AppDriver.latestToast());
        assertEquals("off", stateOf("025"));
        assertEquals("reserved", stateOf("031"));
    }

    @Test
    public void aCardHungMeanwhileOnAnotherDeviceIsRefused() {
        Activity cards = openTile(R.id.rb_manager, "挂落牌");
        // Changing grade 1 in the model after the screen has loaded leaves the screen showing the
        // old state, so the refusal is expected from the server.
        driver.server.model().row("grades", "grades_id", 1).put("grades_status", 0);

        toggle(cards, "早班");
        assertEquals("班次已挂牌!", AppDriver.latestToast());
    }
}
