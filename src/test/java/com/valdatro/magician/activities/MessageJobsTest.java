package com.valdatro.magician.activities;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs of the message side: message centre, message lists, service calls, push alerts, notices. */
public class MessageJobsTest extends AppFlowTest {

    /** The message centre as the home tab's unread tip opens it. */
    private Activity messageCentre() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("您有6条未读消息：系统消息1条，预约消息1条，OA消息1条，订单消息1条，功能消息1条，呼叫服务消息1条"));
        AppDriver.tap(main, R.id.message_tip_id1);
        Activity centre = driver.follow(5000);
        driver.settle(300, 10000);
        return centre;
    }

    private static View row(Activity centre, String type) {
        return (View) AppDriver.findText(centre.getWindow().getDecorView(), type).getParent();
    }

    private static String unread(Activity centre, String type) {
        TextView count = (TextView) row(centre, type).findViewById(R.id.tv_message_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "0";
    }

    private BaseActivity openList(Activity centre, String type) {
        row(centre, type).performClick();
        BaseActivity list = (BaseActivity) driver.follow(5000);
        driver.settle(300, 10000);
        return list;
    }

    /** The rows of a message list (without the pull-to-refresh header). */
    private static ListAdapter rowsOf(Activity list) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.lv_message)).getRefreshableView();
        return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
    }

    private int count(int type) {
        return driver.server.model().rows("messages", "type", type).size();
    }

    @Test
    public void readingAMessageLowersItsUnreadCount() {
        Activity centre = messageCentre();
        assertEquals("1", unread(centre, "系统消息"));
        BaseActivity system = openList(centre, "系统消息");
        ListAdapter rows = rowsOf(system);
        assertEquals(2, rows.getCount());
        rows.getView(0, null, null).findViewById(R.id.btn_ok).performClick();
        driver.settle(300, 10000);
        assertTrue(driver.server.model().row("messages", "id", 1).getBooleanValue("read"));
        centre = driver.back();
        driver.settle(300, 10000);
        assertEquals("0", unread(centre, "系统消息"));
        assertEquals("1", unread(centre, "OA消息"));
    }

    @Test
    public void eachTypeListsItsMessagesAndClears() {
        Activity centre = messageCentre();
        String[] types = {"系统消息", "预约消息", "OA消息", "订单消息", "功能消息", "呼叫服务消息"};
        int[] codes = {1, 3, 4, 7, 8, 12};
        for (int i = 0; i < types.length; i++) {
            BaseActivity list = openList(centre, types[i]);
            assertEquals(types[i], 2, rowsOf(list).getCount());
            list.getRightTextView().performClick();
            AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
            driver.settle(300, 10000);
            assertEquals(types[i], 0, count(codes[i]));
            centre = driver.back();
        }
    }
}
