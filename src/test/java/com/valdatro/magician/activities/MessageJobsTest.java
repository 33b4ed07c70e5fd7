/*
 * Drives the app's message side against a stub server and checks both what the screens show and
 * the rows of the server's model. Each test logs in through loginAs, reaches a screen by tapping,
 * by driver.launch or by a simulated push, then calls driver.settle before asserting.
 * messageCentre feeds the row, unread, openList and rowsOf helpers, which find a message type's
 * row by its label text. calls unwraps the call list for the call-handling tests. push and payload
 * build the same JSON message shape for the two push paths, and inFront sets the running-task list
 * the app sees before a push, which decides whether a prompt screen or a notification is expected.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Vibrator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.constants.PushMessageType;
import com.valdatro.magician.service.PushIntentService;
import com.valdatro.magician.utils.PromptPlayer;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valdatro.magician.service.HeartClockService;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshRecylerView;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshWebView;
import com.valdatro.magician.utils.MagicianUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the message side: message centre, message lists, service calls, push alerts, notices. */
public class MessageJobsTest extends AppFlowTest {

    /** The message centre as the home tab's unread tip opens it. */
    private Activity messageCentre() {
        // loginAs returns the home screen, whose unread tip is the way into the message centre.
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The tip must list six unread messages, one of each type; the tests below rely on each
        // type starting at 1 unread. The whole text list is the failure message, so a mismatch
        // shows what was on screen.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("您有6条未读消息：系统消息1条，预约消息1条，OA消息1条，订单消息1条，功能消息1条，呼叫服务消息1条"));
        AppDriver.tap(main, R.id.message_tip_id1);
        // The screen reached after tapping the tip is returned as the centre; its class is not
        // checked here.
        Activity centre = driver.follow(5000);
        driver.settle(300, 10000);
        return centre;
    }

    /**
     * Finds the view showing the type's label and treats its parent as the row, so the label must
     * sit directly inside the clickable row that also holds the unread badge.
     */
    private static View row(Activity centre, String type) {
        return (View) AppDriver.findText(centre.getWindow().getDecorView(), type).getParent();
    }

    /**
     * A badge that is not VISIBLE (GONE or INVISIBLE) reads as "0", so a type with no unread
     * messages compares like any other count.
     */
    private static String unread(Activity centre, String type) {
        TextView count = (TextView) row(centre, type).findViewById(R.id.tv_message_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "0";
    }

    /**
     * Clicking the row opens that type's list; the cast to BaseActivity is needed because the
     * clearing test uses its getRightTextView.
     */
    private BaseActivity openList(Activity centre, String type) {
        row(centre, type).performClick();
        BaseActivity list = (BaseActivity) driver.follow(5000);
        driver.settle(300, 10000);
        return list;
    }

    /** The rows of a message list (without the pull-to-refresh header). */
    private static ListAdapter rowsOf(Activity list) {
        // The pull-to-refresh ListView's adapter is a HeaderViewListAdapter because of the refresh
        // header; unwrapping it means getCount counts only messages, for example 2 for system
        // messages rather than 3 with the header.
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.lv_message)).getRefreshableView();
        return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
    }

    private int count(int type) {
        // Counts the model's message rows whose type equals the code, whether read or not.
        return driver.server.model().rows("messages", "type", type).size();
    }

    @Test
    public void readingAMessageLowersItsUnreadCount() {
        Activity centre = messageCentre();
        assertEquals("1", unread(centre, "系统消息"));
        BaseActivity system = openList(centre, "系统消息");
        ListAdapter rows = rowsOf(system);
        // The system list holds two messages even though only one is unread.
        assertEquals(2, rows.getCount());
        // getView(0, null, null) builds a fresh view for the first row and clicks its button,
        // which runs that row's listener without relying on a laid-out row.
        rows.getView(0, null, null).findViewById(R.id.btn_ok).performClick();
        driver.settle(300, 10000);
        // The first row is message id 1, and the server must now have it marked as read.
        assertTrue(driver.server.model().row("messages", "id", 1).getBooleanValue("read"));
        // driver.back returns the screen now in front, and the counts are read again from it.
        centre = driver.back();
        driver.settle(300, 10000);
        assertEquals("0", unread(centre, "系统消息"));
        // The OA count stays at 1, so reading one type lowers only that type.
        assertEquals("1", unread(centre, "OA消息"));
    }

    @Test
    public void eachTypeListsItsMessagesAndClears() {
        Activity centre = messageCentre();
        String[] types = {"系统消息", "预约消息", "OA消息", "订单消息", "功能消息", "呼叫服务消息"};
        // codes[i] is the stored type value for types[i]; the two arrays are paired by index, so a
        // type added to one must be added to the other at the same position.
        int[] codes = {1, 3, 4, 7, 8, 12};
        // Each pass opens a type's list, clears it with the title's right-hand text and the
        // dialog's 确定 button, checks the model, and goes back; centre is reassigned from
        // driver.back so the next pass opens a row on the screen now in front.
        for (int i = 0; i < types.length; i++) {
            BaseActivity list = openList(centre, types[i]);
            // The type label is the failure message, so a failing pass names its type.
            assertEquals(types[i], 2, rowsOf(list).getCount());
            list.getRightTextView().performClick();
            AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
            driver.settle(300, 10000);
            // After clearing, no model row of that type remains.
            assertEquals(types[i], 0, count(codes[i]));
            centre = driver.back();
        }
    }

    private static RecyclerView calls(Activity deal) {
        // Unwraps the RecyclerView from the pull-to-refresh wrapper; its children are the call
        // rows as laid out.
        return ((PullToRefreshRecylerView) deal.findViewById(R.id.recycler_view)).getRefreshableView();
    }

    @Test
    public void handledCallMovesToTheHandledList() {
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        // CallMessageFragment's row for V802 opens the room's calls (the fragment has no host).
        Activity deal = driver.launch(CallDealActivity.class, new Intent().putExtra("room_id", 2));
        driver.settle(300, 10000);
        // Room 2 starts with two waiting calls.
        assertTrue(AppDriver.texts(deal).containsAll(Arrays.asList("共2条信息", "添茶", "加热水")));
        // getChildAt(0) is the first laid-out row; the model check below ties it to call id 2.
        calls(deal).getChildAt(0).findViewById(R.id.deal_but_id).performClick();
        driver.settle(300, 10000);
        assertEquals("处理成功", AppDriver.latestToast());
        assertTrue(AppDriver.texts(deal).contains("共1条信息"));
        // After handling, call 2 is no longer calling.
        assertEquals(false, driver.server.model().row("callings", "id", 2).getBooleanValue("calling"));

        ((RadioGroup) deal.findViewById(R.id.title_rg)).check(R.id.title_rb_2);
        driver.settle(300, 10000);
        // The second tab lists handled calls with who handled them, including the one just
        // handled.
        assertTrue(AppDriver.texts(deal).toString(), AppDriver.texts(deal).containsAll(Arrays.asList("添茶", "送毛巾", "李前台处理")));
    }

    /** The screen in front after the device turned it (the activity is made anew from its saved state). */
    static Activity turn(Activity screen) {
        // recreate rebuilds the activity from its saved state; idle lets that finish before the
        // first RESUMED activity is taken. iterator().next() throws NoSuchElementException if none
        // is resumed.
        screen.recreate();
        AppDriver.idle();
        return androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
    }

    @Test
    public void turningTheCallScreenKeepsOneListOnEachTab() {
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        Activity deal = driver.launch(CallDealActivity.class, new Intent().putExtra("room_id", 2));
        driver.settle(300, 10000);
        deal = turn(deal);
        driver.settle(300, 10000);
        android.view.ViewGroup content = deal.findViewById(R.id.layout_content);
        // Exactly one child in layout_content means the rebuilt screen did not add a second list
        // on top of the restored one.
        assertEquals(1, content.getChildCount());
        assertTrue(AppDriver.texts(deal).containsAll(Arrays.asList("共2条信息", "添茶", "加热水")));

        ((RadioGroup) deal.findViewById(R.id.title_rg)).check(R.id.title_rb_2);
        driver.settle(300, 10000);
        // Turning again while on the second tab must bring back the handled list, not the waiting
        // one.
        deal = turn(deal);
        driver.settle(300, 10000);
        content = deal.findViewById(R.id.layout_content);
        assertEquals(1, content.getChildCount());
        assertTrue(AppDriver.texts(deal).toString(), AppDriver.texts(deal).containsAll(Arrays.asList("送毛巾", "李前台处理")));
        ((RadioGroup) deal.findViewById(R.id.title_rg)).check(R.id.title_rb_1);
        driver.settle(300, 10000);
        // content was looked up before switching tabs, so this checks that switching back still
        // leaves one list in the same container.
        assertEquals(1, content.getChildCount());
        assertTrue(AppDriver.texts(deal).containsAll(Arrays.asList("共2条信息", "添茶", "加热水")));
    }

    @Test
    public void callsHandledElsewhereLeaveTheListOnPull() {
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        Activity deal = driver.launch(CallDealActivity.class, new Intent().putExtra("room_id", 2));
        driver.settle(300, 10000);
        assertTrue(AppDriver.texts(deal).containsAll(Arrays.asList("共2条信息", "添茶", "加热水")));
        // Another device handles both of the room's calls, then the user pulls the list down.
        for (JSONObject c : driver.server.model().rows("callings", "room_id", 2)) {
            // Changing the model rows directly stands for another device handling every call of
            // room 2.
            c.put("calling", false);
        }
        PullToRefreshRecylerView list = deal.findViewById(R.id.recycler_view);
        // The pull reloads the list from the model, which now has no waiting calls for the room.
        AppDriver.pullDown(list);
        driver.settle(400, 10000);
        assertEquals(0, calls(deal).getAdapter().getItemCount());
        // The header count drops to 0 along with the adapter.
        assertTrue(AppDriver.texts(deal).contains("共0条信息"));
    }

    @Test
    public void serviceCallIsSentToTheChosenRoom() {
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        Activity selfCall = driver.launch(SelfCallActivity.class, null);
        driver.settle(300, 10000);
        AppDriver.tap(selfCall, R.id.call_btn);
        // With no room chosen, calling only shows the room prompt.
        assertEquals("请选择或扫描房间", AppDriver.latestToast());
        // The room picker hands back the room the user chose.
        AppDriver.tap(selfCall, R.id.room_ed);
        // receiveResult answers the request the room tap started (taken from nextStarted) with
        // room V803, as the picker would.
        shadowOf(selfCall).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("room_no", "V803"));
        AppDriver.tap(selfCall, R.id.call_btn);
        // With a room but no item chosen, the next prompt asks for an item.
        assertEquals("请选择呼叫项目", AppDriver.latestToast());

        GridView items = (GridView) selfCall.findViewById(R.id.proj_gridView);
        // The grid offers five call items; the second is chosen through its title view.
        assertEquals(5, items.getAdapter().getCount());
        items.getChildAt(1).findViewById(R.id.title_name).performClick();
        AppDriver.idle();
        AppDriver.tap(selfCall, R.id.call_btn);
        driver.settle(300, 10000);
        assertEquals("发送成功", AppDriver.latestToast());

        // Opening room 3's calls shows the new call, which ties V803 to room id 3 in the model.
        Activity deal = driver.launch(CallDealActivity.class, new Intent().putExtra("room_id", 3));
        driver.settle(300, 10000);
        assertTrue(AppDriver.texts(deal).containsAll(Arrays.asList("共1条信息", "送毛巾")));
    }

    @Test
    public void announcementsListAndOpenTheirPage() throws Exception {
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        ReportListActivity notices = driver.launch(ReportListActivity.class, null);
        driver.settle(300, 10000);
        assertTrue(AppDriver.texts(notices).containsAll(Arrays.asList("系统升级公告", "新增呼叫服务功能", "春节营业安排")));
        // Position 1 is clicked rather than 0; the id=1 check below shows it opens the first
        // notice.
        notices.reportListId.getRefreshableView().performItemClick(null, 1, 0);
        Activity detail = driver.follow(5000);
        // The shadow WebView records the last URL the detail screen loaded.
        String url = shadowOf(((PullToRefreshWebView) detail.findViewById(R.id.webview_id)).getRefreshableView()).getLastLoadedUrl();
        // The URL must point at the stub server's notice page and end with the notice's id.
        assertTrue(url, url.startsWith(driver.serverUrl + "/h5/notice.aspx?") && url.endsWith("&id=1"));
        // The page is fetched over HTTP from the stub server and read as UTF-8; try-with-resources
        // closes the stream. readAllBytes needs Java 9 or later.
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("本周日凌晨 2:00-4:00 系统升级"));
        }
    }

    /** A message as the push SDK hands it to the app's receiver. */
    private static void push(int code, String msg, int id) {
        // Builds the JPush message-received broadcast in the app's category with JSON of code,
        // msg, id and user_id 10002; msg is placed into the JSON as it is, so it must hold no
        // quotes or backslashes.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory("com.valdatro.magician")
                .putExtra("cn.jpush.android.MESSAGE", "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"id\":" + id + ",\"user_id\":10002}");
        // idle lets the receiver and anything it starts run before the caller asserts.
        AppDriver.app().sendBroadcast(intent);
        AppDriver.idle();
    }

    /** The device reports the app's screen in front (or, with no task, the app in the background). */
    private static void inFront(boolean front) {
        // One task with MainActivity on top stands for the app in front; an empty task list stands
        // for the app in the background.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(AppDriver.app(), MainActivity.class);
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(front ? Arrays.asList(task) : new java.util.ArrayList<ActivityManager.RunningTaskInfo>());
    }

    @Test
    public void pushAlertsShowRingAndLogOut() {
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        // The push registration id must be non-empty and stored on the reception account as
        // push_token.
        String pushId = JPushInterface.getRegistrationID(AppDriver.app());
        assertTrue(!pushId.isEmpty() && pushId.equals(driver.server.model().accountByTelephone(RECEPTION_PHONE).getString("push_token")));

        // In front, a code 12 push opens TipActivity with a dialog showing the message.
        inFront(true);
        push(12, "V802 呼叫服务：加热水", 1);
        Activity tip = driver.follow(5000);
        assertTrue(tip instanceof TipActivity);
        View dialog = AppDriver.shownDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(dialog).contains("V802 呼叫服务：加热水"));
        AppDriver.tapText(dialog, "去处理");
        // waitFor polls the model until call 1 stops calling, giving up after 10000.
        assertTrue(AppDriver.waitFor(() -> !driver.server.model().row("callings", "id", 1).getBooleanValue("calling"), 10000));

        // In the background, a code 2 push becomes notification 1 with the message as its text,
        // and the device vibrates.
        inFront(false);
        push(2, "19:30 预约 2 位", 2);
        NotificationManager notices = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("19:30 预约 2 位", shadowOf(shadowOf(notices).getNotification(1)).getContentText());
        assertTrue(shadowOf((Vibrator) AppDriver.app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // A code 6 push logs the user out.
        push(6, "账号已在其他设备登录", 3);
        assertEquals(false, MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }

    private static byte[] payload(int code, String msg, int id) {
        // Same JSON shape as push, as bytes in the platform default charset.
        return ("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"id\":" + id + ",\"user_id\":10002}").getBytes();
    }

    /** The prompt the push opened: its text, and the ring of its own type playing. */
    private void assertPrompt(PushMessageType type, String text) {
        // The pushed message must have opened TipActivity with the text in its dialog.
        TipActivity tip = (TipActivity) driver.follow(5000);
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains(text));
        // ringPlayer, messageType and player are read by reflection, so these field names must
        // match the app's classes.
        PromptPlayer ring = ReflectionHelpers.getField(tip, "ringPlayer");
        // The ring must belong to the given message type, and its player must be started.
        assertEquals(type.getValue(), (int) ReflectionHelpers.getField(ring, "messageType"));
        MediaPlayer player = ReflectionHelpers.getField(ring, "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void getuiPushesShowTheirOwnPromptAndRing() {
        loginAs(RECEPTION_PHONE, RECEPTION_PASSWORD);
        inFront(true);
        // The device plays any sound the app hands it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The Getui SDK's broadcast to the app's receiver, and its call to the app's intent service.
        AppDriver.app().sendBroadcast(new Intent("com.igexin.sdk.action.com.valdatro.magician")
                .putExtra("action", 10001).putExtra("payload", payload(2, "19:30 预约 2 位", 2)));
        // idle lets the receiver handle the broadcast before the prompt is checked.
        AppDriver.idle();
        // Code 2 through the broadcast gives the preorder prompt.
        assertPrompt(PushMessageType.PREORDER_PROMPT, "19:30 预约 2 位");
        // The intent service is built and fed a message directly, as the SDK would; code 10 gives
        // the last-preorder prompt.
        Robolectric.buildService(PushIntentService.class).create().get()
                .onReceiveMessageData(AppDriver.app(), new GTTransmitMessage("1", "1", payload(10, "V801 上一单是预约", 3)));
        assertPrompt(PushMessageType.LASTPRE_PROMPT, "V801 上一单是预约");
    }

    @Test
    public void heartbeatServiceStartsAsTheAppAsks() throws Exception {
        // The service started at app start-up must be HeartClockService; its intent is reused to
        // build the service.
        Intent started = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(HeartClockService.class.getName(), started.getComponent().getClassName());
        HeartClockService.clockThread = null; // a thread of an earlier test's process
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        HeartClockService service = Robolectric.buildService(HeartClockService.class, started).create().startCommand(0, 1).get();
        // The service must be in the foreground with a notification.
        assertTrue(shadowOf(service).isForegroundStopped() == false && shadowOf(service).getLastForegroundNotification() != null);
        // The clock thread schedules the one-minute timer and ends.
        HeartClockService.clockThread.join(5000);
        // A thread still alive after the 5000 wait fails the test.
        assertTrue(!HeartClockService.clockThread.isAlive());
    }
}
