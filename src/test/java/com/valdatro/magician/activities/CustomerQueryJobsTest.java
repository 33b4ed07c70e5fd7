/*
 * Checks the customer query screen, whose pager lists issued lock cards on page 0 and rooms on
 * page 1. It also checks the search screen opened from the title bar's right text. Each test sets
 * the pager page before opening search and expects results of that page's kind. The search screen
 * is reached with `driver.follow` and must settle after submitting before its texts are read.
 */
package com.valdatro.magician.activities;

import android.support.v4.view.ViewPager;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lock-card and room consumption query, its tabs and its search. */
public class CustomerQueryJobsTest extends AppFlowTest {

    @Test
    public void issuedCardsAndRoomsAreListedAndACardIsSearched() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        CustomerQueryNewActivity query = driver.launch(CustomerQueryNewActivity.class, null);
        driver.settle(400, 10000);
        List<String> shown = AppDriver.texts(query);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1001", "1002")));
        // Card 1003 is absent, so the first page holds issued cards, not every card in the data.
        assertFalse(shown.contains("1003"));
        ((ViewPager) query.findViewById(R.id.page_view_id)).setCurrentItem(1);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(query).containsAll(Arrays.asList("V801", "V803", "K302")));

        ((ViewPager) query.findViewById(R.id.page_view_id)).setCurrentItem(0);
        query.getTv_right().performClick();
        CurstomQuerySearchNewActivity search = (CurstomQuerySearchNewActivity) driver.follow(5000);
        AppDriver.type(search, R.id.editText_search, "002");
        search.getRightTextView().performClick();
        driver.settle(400, 10000);
        shown = AppDriver.texts(search);
        assertTrue(shown.toString(), shown.contains("1002"));
        assertFalse(shown.contains("1001"));
    }

    @Test
    public void aRoomIsSearched() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        CustomerQueryNewActivity query = driver.launch(CustomerQueryNewActivity.class, null);
        driver.settle(400, 10000);
        ((ViewPager) query.findViewById(R.id.page_view_id)).setCurrentItem(1);
        driver.settle(400, 10000);
        query.getTv_right().performClick();
        CurstomQuerySearchNewActivity search = (CurstomQuerySearchNewActivity) driver.follow(5000);
        // "V80" on the room page matches V801 and V803 but leaves out K302.
        AppDriver.type(search, R.id.editText_search, "V80");
        search.getRightTextView().performClick();
        driver.settle(400, 10000);
        List<String> shown = AppDriver.texts(search);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("V801", "V803")));
        assertFalse(shown.contains("K302"));
    }
}
