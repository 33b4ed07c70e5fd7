/*
 * Answers two waiting clock-off requests from the audit screen, one agreed and one refused, then
 * checks that both leave the waiting list and that each appears under its own tab.
 */
package com.valdatro.magician.report;

import android.app.Activity;

import com.valdatro.magician.R;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the manager audits early clock-off requests; an audited request moves to its list. */
public class ClockOffAuditTest extends ReportAreaTest {
    /**
     * Must equal a row's whole text, since the lookups compare complete strings, not fragments.
     */
    private static final String FIRST = "技师018 小美 申请提前下钟：身体不适";
    private static final String SECOND = "技师021 小丽 申请提前下钟：家中有事";

    private void answer(Activity audit, String request, int button) {
        inRow(audit.getWindow().getDecorView(), request, button).performClick();
        // Each answer goes through a confirmation dialog; its 确定 button is tapped before the
        // settle.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(400, 10000);
    }

    @Test
    public void agreedAndRefusedRequestsMoveToTheirLists() {
        Activity audit = openTile(R.id.rb_manager, "下钟审核");
        List<String> waiting = AppDriver.texts(audit);
        assertTrue(waiting.toString(), waiting.contains(FIRST) && waiting.contains(SECOND));

        answer(audit, FIRST, R.id.positive_id);
        answer(audit, SECOND, R.id.nagtive_id);
        assertFalse(AppDriver.texts(audit).contains(FIRST));
        assertFalse(AppDriver.texts(audit).contains(SECOND));

        // rb_room lists the agreed request and rb_technician the refused one, as the two
        // assertions below check.
        AppDriver.tap(audit, R.id.rb_room);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(audit).contains(FIRST));
        AppDriver.tap(audit, R.id.rb_technician);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(audit).contains(SECOND));
    }
}
