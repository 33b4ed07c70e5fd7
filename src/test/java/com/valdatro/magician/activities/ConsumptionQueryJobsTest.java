/*
 * Exercises the consumption query screen against the stub server as the manager. `search` either
 * logs in and launches the screen, or reuses a screen it was given, then types a card number and
 * waits for the reply. `delete` switches the list to edit mode, lays the list out so its rows
 * exist, ticks the rows naming the given projects, and confirms the delete dialog. Every step that
 * reaches the server is followed by `driver.settle` before texts or toasts are read.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;

import org.junit.Test;

import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The clock room's consumption query, its deletes and refusals. */
public class ConsumptionQueryJobsTest extends AppFlowTest {

    /**
     * Passing null starts a fresh manager session; passing back the returned screen lets a test
     * search again on the same activity without logging in.
     */
    private ConsumptionQuerryActivity search(ConsumptionQuerryActivity screen, String cardNo) {
        if (screen == null) {
            loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
            screen = driver.launch(ConsumptionQuerryActivity.class, null);
        }
        AppDriver.type(screen, R.id.et_key_no, cardNo);
        AppDriver.tap(screen, R.id.btn_search);
        driver.settle(400, 10000);
        return screen;
    }

    /** Marks the rows of the given projects and deletes them, confirming the dialog. */
    private static void delete(ConsumptionQuerryActivity screen, String... projects) {
        AppDriver.tap(screen, R.id.tv_my_right);
        // The list gets no real layout pass here, so it is measured and laid out by hand at 480 by
        // 20000. Without this, getChildCount could be zero and no row would be ticked.
        ViewGroup list = ((PullToRefreshListView) screen.findViewById(R.id.result_list)).getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (String project : projects) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every row whose texts contain the project name is clicked, so two records with
                // the same project are both marked.
                if (AppDriver.texts(list.getChildAt(i)).contains(project)) {
                    list.getChildAt(i).findViewById(R.id.rl_head).performClick();
                }
            }
        }
        List<View> windows = AppDriver.windows();
        // The delete button sits in the newest window, taken as the last entry of
        // AppDriver.windows().
        windows.get(windows.size() - 1).findViewById(R.id.btn_delete).performClick();
        AppDriver.shownDialog().findViewById(R.id.message_dialog_positive).performClick();
    }

    @Test
    public void aCardsConsumptionIsFoundAndARecordDeleted() {
        ConsumptionQuerryActivity screen = search(null, "1002");
        assertTrue(AppDriver.texts(screen).containsAll(java.util.Arrays.asList("中式推拿", "红茶", "果盘")));

        // Of the three records found for card 1002, only 红茶 is deleted, so 中式推拿 must still be
        // listed afterwards.
        delete(screen, "红茶");
        driver.settle(400, 10000);
        List<String> shown = AppDriver.texts(screen);
        assertTrue(shown.toString(), shown.contains("中式推拿"));
        assertFalse(shown.contains("红茶"));
    }

    @Test
    public void aServedRecordAnUnknownCardAndAnEmptyCardGiveTheirMessages() {
        ConsumptionQuerryActivity screen = search(null, "1002");
        // Deleting the record that is still being served is refused with a toast rather than
        // removed.
        delete(screen, "中式推拿");
        driver.settle(400, 10000);
        assertEquals("正在上钟的消费记录不能删除!", AppDriver.latestToast());

        // The same screen is reused: an unknown card gives a toast ending in 号不存在, and card 1003
        // lists 暂无消费.
        search(screen, "9999");
        assertTrue(AppDriver.latestToast(), AppDriver.latestToast().endsWith("号不存在"));
        search(screen, "1003");
        assertTrue(AppDriver.texts(screen).contains("暂无消费"));
    }
}
