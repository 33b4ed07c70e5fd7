/*
 * Checks that the query screens show the model's customers, their messages, staff on shift, credit
 * accounts and invoices. open launches a screen and settles it, and assertShows requires every
 * given text to be on screen. Invoices by date are chosen by handing values straight to the
 * screen's private time-popup callback through pickEnds, which sets both ends; pickPeriod then
 * commits the query.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Customers and their messages, staff on shift, credit accounts, invoices. */
public class QueryJobsTest extends AppFlowTest {

    /**
     * Launches the screen and settles it before it is returned, so callers can assert at once.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T shown = driver.launch(screen, intent);
        driver.settle(400, 10000);
        return shown;
    }

    /**
     * Each text must equal a whole shown text; the full list is the failure message.
     */
    private static void assertShows(Activity screen, String... texts) {
        List<String> shown = AppDriver.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    @Test
    public void customersAreListedFilteredSearchedAndTheirMessagesShown() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        CustomerQueryActivity customers = open(CustomerQueryActivity.class, null);
        assertShows(customers, "1001", "1002", "V805");
        assertShows(customers, "3807", "10:08:00"); // a card with nothing ordered yet shows when it was issued
        // No row may show a missing value as the text null, twice over.
        assertFalse(AppDriver.texts(customers).contains("null\nnull"));
        AppDriver.tapText(customers.getWindow().getDecorView(), "未上钟");
        driver.settle(400, 10000);
        // List.contains matches whole texts, so this fails only if some view shows exactly 1002.
        assertFalse(AppDriver.texts(customers).contains("1002"));

        CustormSearchActivity search = open(CustormSearchActivity.class, null);
        // Searching 002 finds card 1002 by part of its number; 999 finds nothing and shows the
        // empty notice.
        AppDriver.type(search, R.id.editText_search, "002");
        search.getRightTextView().performClick();
        driver.settle(400, 10000);
        assertShows(search, "1002");
        AppDriver.type(search, R.id.editText_search, "999");
        search.getRightTextView().performClick();
        driver.settle(400, 10000);
        assertShows(search, "暂无内容");

        // Customer id 2's message is shown.
        assertShows(open(CustomMessageActivity.class,
                new Intent(AppDriver.app(), CustomMessageActivity.class).putExtra("id", 2)), "客人要求力度轻一点");
    }

    @Test
    public void staffOnShiftCreditAccountsAndInvoicesShowTheModel() throws ParseException {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        QueryStaffActivity staff = open(QueryStaffActivity.class, null);
        assertShows(staff, "在岗员工", "4", "上班技师：7人");
        // No shown text may be exactly 5.
        assertFalse(AppDriver.texts(staff).contains("5"));
        assertShows(open(KeepAccountsQueryActivity.class, null), "西湖科技有限公司", "钱塘贸易公司");
        assertShows(open(KeepAccountsDetailActivity.class,
                new Intent(AppDriver.app(), KeepAccountsDetailActivity.class).putExtra("account_no", 1)), "B20261201", "R20261210");
        assertShows(open(InvoiceListActivity.class, null), "P202611280003", "P202612150007");

        InvoiceQueryByTimeActivity byTime = open(InvoiceQueryByTimeActivity.class, null);
        // The period 1 to 10 December 2026 holds P202612050012 but not the invoice of 28 November.
        pickPeriod(byTime, "2026-12-01 00:00", "2026-12-10 23:59");
        assertShows(byTime, "P202612050012");
        assertFalse(AppDriver.texts(byTime).contains("P202611280003"));
        // A period with no invoices shows the empty notice.
        pickPeriod(byTime, "2025-01-01 00:00", "2025-01-31 23:59");
        assertShows(byTime, "暂无内容");
    }

    @Test
    public void invoicesByDateShowNoInventedRowsAndThePullFoldsUp() throws ParseException {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        InvoiceQueryByTimeActivity byTime = open(InvoiceQueryByTimeActivity.class, null);
        PullToRefreshListView list = byTime.findViewById(R.id.result_list);
        // Pulling before choosing a start date gives the date prompt, and the refresh header must
        // fold back up.
        AppDriver.pullDown(list);
        driver.settle(400, 10000);
        assertEquals("请选择起始日期!", AppDriver.latestToast());
        assertFalse(list.isHeaderShown());

        // The ends are set without committing, so the pull itself runs the query.
        pickEnds(byTime, "2025-01-01 00:00", "2025-01-31 23:59");
        AppDriver.pullDown(list);
        driver.settle(400, 10000);
        assertShows(byTime, "暂无内容");
        // No shown text may begin with S20150458.
        assertFalse(AppDriver.texts(byTime).toString(), AppDriver.texts(byTime).stream().anyMatch(t -> t.startsWith("S20150458")));
    }

    /** Picks both ends in the time popup (handing back what its wheels would) and queries. */
    private void pickPeriod(InvoiceQueryByTimeActivity screen, String start, String end) throws ParseException {
        // Sets both ends, then commits the query.
        pickEnds(screen, start, end);
        AppDriver.tap(screen, R.id.btn_commit);
        driver.settle(400, 10000);
    }

    private static void pickEnds(InvoiceQueryByTimeActivity screen, String start, String end) throws ParseException {
        // Parses texts such as 2026-12-01 00:00 in the default time zone; any other shape throws
        // ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The one private popupCallback serves both fields, and each value is handed to it right
        // after the tap on that field.
        TimeSelectCallback popup = ReflectionHelpers.getField(screen, "popupCallback");
        AppDriver.tap(screen, R.id.tv_start_time);
        popup.handleTimeStringAndDate(start, format.parse(start));
        AppDriver.tap(screen, R.id.tv_end_time);
        popup.handleTimeStringAndDate(end, format.parse(end));
    }
}
