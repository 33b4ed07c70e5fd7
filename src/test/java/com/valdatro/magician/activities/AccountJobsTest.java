/*
 * Robolectric tests that drive the account-side screens against a stub server through AppDriver,
 * then check both what the screens show and what the server's model recorded. Each test starts
 * from a login (loginAs, openLogin or loginAgain) and taps views by id or text. It uses
 * driver.follow to pick up the activity a tap started, and driver.settle or AppDriver.idle to let
 * queued work run before asserting. The helpers share this pattern: mineTab reaches the mine tab,
 * openFromMine and operate act on its rows, shownList and shownPage read popups and web views, and
 * smsCode reads the code the server stored for a phone so the test can type it back.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.CrashHandler;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.PrinterManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import printer.aidl.service.ScriptPrinterService;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the account side: shop switch, passwords, profile, phone, settings, printer, update. */
public class AccountJobsTest extends AppFlowTest {

    /**
     * Takes the last window AppDriver reports as the newest popup and looks up its list view; with
     * no window open, windows.get(-1) throws instead of returning null.
     */
    private static ListView shownList() {
        List<View> windows = AppDriver.windows();
        View popup = windows.get(windows.size() - 1);
        return (ListView) popup.findViewById(R.id.listView);
    }

    /**
     * Each input region is a layout that wraps an edit_content field, so the region is found first
     * and the text is set on its inner field.
     */
    private static void typeIn(Activity a, int region, String text) {
        ((EditText) a.findViewById(region).findViewById(R.id.edit_content)).setText(text);
    }

    /**
     * Reads the first auth_codes row the stub server stored for the phone; callers first wait
     * until such a row exists, because get(0) throws on an empty list.
     */
    private String smsCode(String phone) {
        return driver.server.model().rows("auth_codes", "telephone", phone).get(0).getString("code");
    }

    /**
     * Polls for up to 10 seconds until the latest toast equals the text, for toasts that appear
     * only after a server reply.
     */
    private static void awaitToast(String text) {
        assertTrue("toast " + text, AppDriver.waitFor(() -> text.equals(AppDriver.latestToast()), 10000));
    }

    /** Logs in again on a fresh login screen (the privacy box is still ticked from the first one). */
    private void loginAgain(String phone, String password) {
        LoginActivity login = driver.launch(LoginActivity.class, null);
        fill(login, SHOP_CODE, phone, password);
        AppDriver.tap(login, R.id.login_button_id);
        // follow waits up to 20 seconds for the login request and returns the screen the login
        // starts.
        driver.follow(20000);
    }

    /** The page a screen's web view loaded, fetched as a browser would. */
    private static String shownPage(View root) throws java.io.IOException {
        // Depth-first search: a web view answers with its last loaded URL, then a newline, then
        // the body fetched from that URL, so callers can check both the address and the server's
        // HTML.
        if (root instanceof WebView) {
            String url = shadowOf((WebView) root).getLastLoadedUrl();
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                return url + "\n" + new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        // The loop runs only for view groups; the first child subtree that yields a page wins, and
        // null means no web view was found under this root.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String page = shownPage(((ViewGroup) root).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    private MainActivity mineTab() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ((RadioGroup) main.findViewById(R.id.rg_group)).check(R.id.rb_mine);
        // Checking the radio button switches MainActivity to the mine tab; settle lets its content
        // load before rows are tapped.
        driver.settle(400, 10000);
        return main;
    }

    /** Opens a row of the "mine" tab and the screen it starts. */
    private Activity openFromMine(int row) {
        AppDriver.tap(mineTab(), row);
        // follow returns the activity that the tapped row started.
        return driver.follow(5000);
    }

    /** Taps an operation entry of the "mine" tab and, when it asks, confirms. */
    private static void operate(MainActivity main, String entry) {
        ((View) AppDriver.findText(main.getWindow().getDecorView(), entry).getParent()).performClick();
        // The entry's text view sits inside a clickable row, so its parent is clicked; idle then
        // runs queued work so that any confirm dialog is showing before confirm looks for it.
        AppDriver.idle();
    }

    private static void confirm(String button) {
        // Taps the button with this text inside the dialog AppDriver reports as shown.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), button);
    }

    /** Runs an editor opened for a result, then hands its result back to the screen that opened it. */
    private void editAndReturn(Activity opener, Activity editor, Runnable save) {
        save.run();
        assertTrue(AppDriver.waitFor(editor::isFinishing, 10000));
        // Nothing delivers the editor's result to the opener automatically, so the editor's intent
        // and result code are passed to the opener by hand, with no result data.
        shadowOf(opener).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), null);
        AppDriver.idle();
    }

    @Test
    public void switchShopLogsInToTheOtherShopOfTheGroup() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        assertTrue(AppDriver.texts(main).contains("悦泉汤泉会所(示例店)"));
        AppDriver.tap(main, R.id.iv_exchange_shop);
        ListView shops = shownList();
        assertNotNull(shops);
        // The manager's group has two shops, and position 1 picks the second one.
        assertEquals(2, shops.getAdapter().getCount());
        shops.performItemClick(shops.getChildAt(1), 1, 1);
        AppDriver.idle();

        // Switching passes through one screen before the new MainActivity, so follow is called
        // twice and only the second result is cast.
        driver.follow(5000);
        MainActivity other = (MainActivity) driver.follow(20000);
        driver.settle(600, 20000);
        // The stored shop code shows that the session now belongs to the other shop.
        assertEquals("8002", MagicianUserInfo.getInstance(AppDriver.app()).getShopCode());
        List<String> shown = AppDriver.texts(other);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("悦泉汤泉会所(城西店)", "预约管理", "钟房管理")));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        AppDriver.tap(openLogin(), R.id.forget_id);
        Activity forget = driver.follow(5000);
        typeIn(forget, R.id.shopcode_region, SHOP_CODE);
        typeIn(forget, R.id.phone_region, MANAGER_PHONE);
        AppDriver.tap(forget, R.id.btn_authcode);
        // Waits until the server has stored a code for the phone so that smsCode can read it.
        assertTrue(AppDriver.waitFor(() -> !driver.server.model().rows("auth_codes", "telephone", MANAGER_PHONE).isEmpty(), 10000));
        String code = smsCode(MANAGER_PHONE);
        typeIn(forget, R.id.edit_password, "newpass1");

        // Types a code that always differs from the real one (111111, or 222222 when the real code
        // is 111111), so the wrong-code toast is always reached.
        typeIn(forget, R.id.yanzheng_region, code.equals("111111") ? "222222" : "111111");
        AppDriver.tap(forget, R.id.btn_commit);
        awaitToast("验证码错误");
        typeIn(forget, R.id.yanzheng_region, code);
        AppDriver.tap(forget, R.id.btn_commit);
        // A correct code finishes the screen, and the success toast is read after that.
        assertTrue(AppDriver.waitFor(forget::isFinishing, 10000));
        assertEquals("修改密码成功", AppDriver.latestToast());

        // Logging in with the new password proves that the server stored it.
        loginAgain(MANAGER_PHONE, "newpass1");
        assertTrue(MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        Activity change = openFromMine(R.id.rl_password);
        AppDriver.tap(change, R.id.button_change);
        // With the fields empty, the missing-old-password toast comes at once, before any request,
        // so the test reads it without waiting.
        assertEquals("请输入旧密码", AppDriver.latestToast());
        typeIn(change, R.id.old_region, "wrong99");
        typeIn(change, R.id.new_region, "abc12345");
        AppDriver.tap(change, R.id.button_change);
        awaitToast("旧密码不正确");
        typeIn(change, R.id.old_region, MANAGER_PASSWORD);
        AppDriver.tap(change, R.id.button_change);
        assertTrue(AppDriver.waitFor(change::isFinishing, 10000));
        // The stub server's account row holds the new password as typed.
        assertEquals("abc12345", driver.server.model().accountByTelephone(MANAGER_PHONE).getString("password"));
    }

    @Test
    public void profileEditsAreSavedAndShownAgain() {
        Activity person = openFromMine(R.id.rl_head);
        AppDriver.tap(person, R.id.information_layout_user_number);
        Activity sex = driver.follow(5000);
        // Each row opens an editor for a result; editAndReturn saves the editor and hands its
        // result back. The three edits run one after another on the same person screen.
        editAndReturn(person, sex, () -> {
            AppDriver.tap(sex, R.id.sex_woman_layout);
            AppDriver.tap(sex, R.id.save_id);
        });
        AppDriver.tap(person, R.id.information_layout_sex);
        Activity age = driver.follow(5000);
        // DatePicker months are zero-based, so (2000, 0, 2) is 2 January 2000, which the server
        // stores as 2000-01-02.
        editAndReturn(person, age, () -> {
            ((DatePicker) age.findViewById(R.id.datepicker)).updateDate(2000, 0, 2);
            ((BaseActivity) age).getRightTextView().performClick();
        });
        AppDriver.tap(person, R.id.information_layout_age);
        Activity area = driver.follow(5000);
        // settle lets the area list load before its entry count is checked.
        driver.settle(300, 10000);
        editAndReturn(person, area, () -> {
            ListView cities = (ListView) area.findViewById(R.id.area_listview);
            assertEquals(5, cities.getAdapter().getCount());
            // Picks position 3 of the five entries, the place the assertions below expect to be
            // shown and stored.
            cities.performItemClick(null, 3, 3);
            ((BaseActivity) area).getRightTextView().performClick();
        });

        List<String> shown = AppDriver.texts(person);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("女", "江苏苏州")));
        com.alibaba.fastjson.JSONObject a = driver.server.model().accountByTelephone(MANAGER_PHONE);
        assertEquals(2, a.getIntValue("sex"));
        assertEquals("2000-01-02", a.getString("birthday"));
        // Age is derived from the birthday, so the test takes the value the server computed and
        // checks that the screen shows it, rather than fixing a number that changes over time.
        assertTrue(shown.contains(a.getString("age")));
        assertEquals("江苏苏州", a.getString("native_place"));
    }

    @Test
    public void changedPhoneIsTheNextLogin() {
        Activity phone = openFromMine(R.id.rl_binding);
        AppDriver.type(phone, R.id.user_phone_number, "13512345678");
        AppDriver.tap(phone, R.id.button_bind);
        Activity bind = driver.follow(5000);
        AppDriver.tap(bind, R.id.get_code_btn);
        // Waits until a code exists for the new number before reading it.
        assertTrue(AppDriver.waitFor(() -> !driver.server.model().rows("auth_codes", "telephone", "13512345678").isEmpty(), 10000));
        typeIn(bind, R.id.change_get_code, smsCode("13512345678"));
        AppDriver.tap(bind, R.id.button_bind);
        // A successful bind starts another screen; waiting for that start confirms the change
        // before logging in with the new number.
        assertTrue(AppDriver.waitFor(() -> AppDriver.nextStarted() != null, 10000));

        loginAgain("13512345678", MANAGER_PASSWORD);
        // The new number logs in to the same account, which is seen by its nick name.
        assertEquals("张店长", MagicianUserInfo.getInstance(AppDriver.app()).getNick_name());
    }

    @Test
    public void settingsShowPagesAndTakeFeedback() throws Exception {
        Activity settings = openFromMine(R.id.iv_setting);
        AppDriver.tap(settings, R.id.fifth_layout);
        Activity about = driver.follow(5000);
        // shownPage puts the URL on its first line, so startsWith checks the address and contains
        // checks the fetched HTML.
        String page = shownPage(about.getWindow().getDecorView());
        assertTrue(page, page.startsWith(driver.serverUrl + "/h5/about.aspx") && page.contains("悦泉汤泉会所(示例店)"));
        about.finish();
        AppDriver.tap(settings, R.id.seven_layout);
        FeedbackActivity feedback = (FeedbackActivity) driver.follow(5000);
        feedback.getRightTextView().performClick();
        assertEquals("内容不能为空！", AppDriver.latestToast());
        feedback.feedbackEdit.setText("希望增加夜间模式");
        // Zeroing lastClickTime makes the second click count as far from the first, so it is not
        // treated as a repeat of the empty submit.
        feedback.lastClickTime = 0;
        feedback.getRightTextView().performClick();
        assertTrue(AppDriver.waitFor(feedback::isFinishing, 10000));
        // The server's first feedback row holds the submitted text.
        assertEquals("希望增加夜间模式", driver.server.model().table("feedbacks").getJSONObject(0).getString("feedback"));
    }

    @Test
    public void helpPageComesFromTheServer() throws Exception {
        String page = shownPage(openFromMine(R.id.help_icon).getWindow().getDecorView());
        // The help page text comes from the stub server, so both checks are on the fetched HTML.
        assertTrue(page, page.contains("帮助中心") && page.contains("0571-88886666"));
    }

    /** A link to another site opens in the browser; a link to the server's own page loads in the page's web view. */
    private void followLinks(WebView web) {
        // The current URL is kept to prove that an outside link leaves the web view where it was.
        String shown = shadowOf(web).getLastLoadedUrl();
        // Calls the web view client directly, as a link tapped in the page would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.outside.example/news");
        Intent browser = AppDriver.nextStarted();
        assertNotNull("no browser was started", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.outside.example/news", browser.getDataString());
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
        // A link to the server's own page loads in place, so it becomes the last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, driver.serverUrl + "/h5/about.aspx?mac_os=1");
        assertEquals(driver.serverUrl + "/h5/about.aspx?mac_os=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void outsideLinksOfTheAboutAndHelpPagesOpenInTheBrowser() {
        Activity settings = openFromMine(R.id.iv_setting);
        AppDriver.tap(settings, R.id.fifth_layout);
        followLinks((WebView) driver.follow(5000).findViewById(R.id.webview_about));
        // Two backs leave the about screen and then settings, returning to MainActivity, where the
        // help icon sits.
        driver.back();
        MainActivity main = (MainActivity) driver.back();
        AppDriver.tap(main, R.id.help_icon);
        followLinks(((BaseWebActivity) driver.follow(5000)).webView);
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToLogin() {
        Activity settings = openFromMine(R.id.iv_setting);
        // The token is read before logging out, because the server session it names is checked
        // afterwards.
        String token = MagicianUserInfo.getInstance(AppDriver.app()).getToken();
        AppDriver.tap(settings, R.id.tv_drop_out);
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "继续");
        assertTrue(driver.follow(10000) instanceof LoginActivity);
        // The server must have closed the session, and the local user must no longer count as
        // logged in.
        assertTrue(driver.server.model().session(token).closed);
        assertEquals(false, MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }

    @Test
    public void chosenPrinterPrintsTickets() {
        Activity select = openFromMine(R.id.rl_print);
        driver.settle(300, 10000);
        ListView printers = (ListView) select.findViewById(R.id.print_list_id);
        assertTrue(AppDriver.texts(printers).containsAll(java.util.Arrays.asList("前台打印机", "厨房打印机", "水吧打印机")));
        // Position 0 is the first printer listed; ok_but saves it as the current printer.
        printers.performItemClick(null, 0, 0);
        AppDriver.tap(select, R.id.ok_but);
        driver.settle(300, 10000);
        assertEquals("前台打印机", MagicianUserInfo.getInstance(AppDriver.app()).getmCurrentPrintInfo().getResult().getPrinterName());

        // The device binds the printer service as AppLoader asks (its connection in PrinterManager
        // may belong to an earlier test's process).
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(new ComponentName(AppDriver.app(), ScriptPrinterService.class),
                Robolectric.setupService(ScriptPrinterService.class).onBind(null));
        // Clearing the static singleton makes getInstance build a fresh PrinterManager, whose
        // connection then binds in this test's application.
        ReflectionHelpers.setStaticField(PrinterManager.class, "instance", null);
        PrinterManager.getInstance().connectPrinterService(AppDriver.app());
        // Jobs the service already holds are counted, so the check below looks only for new ones.
        int printed = ScriptPrinterService.getJobs().size();
        AppLoader.getInstance().channelName = "sunmi";
        PrintManager print = new PrintManager((BaseActivity) select, null);
        // The success toast and the growth of the service's job list show that this call went to
        // the bound printer service.
        print.sendPrinter(1, 2, "2", false);
        driver.settle(300, 10000);
        assertEquals("打印成功", AppDriver.latestToast());
        assertTrue(ScriptPrinterService.getJobs().size() > printed);
        // After both calls, the server's print_jobs holds two rows. The first is for printer 1 and
        // carries the ticket's lines; the second has printer_id 3, matching the "3" passed here.
        print.printProdution("3", 1);
        driver.settle(300, 10000);
        com.alibaba.fastjson.JSONArray jobs = driver.server.model().table("print_jobs");
        assertEquals(2, jobs.size());
        assertEquals(1, jobs.getJSONObject(0).getIntValue("printer_id"));
        assertTrue(jobs.getJSONObject(0).getJSONArray("lines").toString().contains("中式推拿"));
        assertEquals(3, jobs.getJSONObject(1).getIntValue("printer_id"));
    }

    @Test
    public void mineTabOperationsActOnTheShop() {
        MainActivity main = mineTab();
        operate(main, "会议通知");
        confirm("确定");
        awaitToast("会议通知已发送");
        // Messages of type 4 are selected, and the last one, the newest, must carry the notice
        // title.
        List<com.alibaba.fastjson.JSONObject> oa = driver.server.model().rows("messages", "type", 4);
        assertEquals("会议通知", oa.get(oa.size() - 1).getString("title"));

        operate(main, "清空会员数据");
        Activity clean = driver.follow(5000);
        AppDriver.tap(clean, R.id.clean_btn_id);
        // Cleaning without a code is refused at once with the enter-code toast.
        assertEquals("请输入验证码", AppDriver.latestToast());
        AppDriver.tap(clean, R.id.auth_btn_id);
        assertTrue(AppDriver.waitFor(() -> !driver.server.model().rows("auth_codes", "telephone", MANAGER_PHONE).isEmpty(), 10000));
        AppDriver.type(clean, R.id.auth_ed_id, smsCode(MANAGER_PHONE));
        // The member count is taken before cleaning, because the toast reports how many members
        // were cleared.
        int members = driver.server.model().table("members").size();
        AppDriver.tap(clean, R.id.clean_btn_id);
        confirm("确定");
        assertTrue(AppDriver.waitFor(clean::isFinishing, 10000));
        assertEquals(0, driver.server.model().table("members").size());
        assertEquals("已清空" + members + "位会员的数据", AppDriver.latestToast());

        operate(main, "禁用门店");
        confirm("确定");
        // Disabling the shop returns the app to login, and the server marks the shop as not
        // enabled.
        assertTrue(driver.follow(10000) instanceof LoginActivity);
        assertEquals(false, driver.server.model().shop().getBooleanValue("enabled"));
    }

    @Test
    public void storeChoiceChecksOneStoreAndGoesHome() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        StroeChooseActivity choose = driver.launch(StroeChooseActivity.class, null);
        ListView stores = choose.listView;
        // The seeded list holds six stores.
        assertEquals(6, stores.getAdapter().getCount());
        stores.performItemClick(stores.getChildAt(1), 1, 1);
        stores.performItemClick(stores.getChildAt(2), 2, 2);
        // Two taps in a row leave only the second box checked, so the list allows one choice at a
        // time.
        assertEquals(false, ((android.widget.CheckBox) stores.getChildAt(1).findViewById(R.id.check_id)).isChecked());
        assertTrue(((android.widget.CheckBox) stores.getChildAt(2).findViewById(R.id.check_id)).isChecked());
        choose.getRightTextView().performClick();
        assertTrue(choose.isFinishing());
        assertTrue(driver.follow(5000) instanceof MainActivity);
    }

    @Test
    public void newerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        // The server's latest-version entry is edited in place before login, so the check made at
        // login sees version 2 with a package URL.
        com.alibaba.fastjson.JSONObject latest = driver.server.model().appVersion();
        latest.put("version_no", 2);
        latest.put("version_name", "2.0");
        latest.put("url", "https://download.example/apk/magician.apk");
        latest.put("description", "新增会员标签");
        // The device has storage and its download provider.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(AppDriver.app().getPackageManager()).installPackage(downloads);
        // Deleting any earlier file makes the wait below see only this download.
        new File(AppConstants.apkDir, "magician.apk").delete();
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        View notice = AppDriver.shownDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(notice).contains("新增会员标签"));
        AppDriver.tapText(notice, "立即更新");

        // The installer is handed the file when it is under this test's storage (AppConstants keeps
        // the storage path of the first test in this JVM), so the test waits for the file itself.
        File apk = new File(AppConstants.apkDir, "magician.apk");
        assertTrue(AppDriver.waitFor(() -> apk.length() > 0, 15000));
        // The package body served by the stub starts with the app name and new version, which
        // proves the right file arrived.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("magician 2.0"));
    }

    @Test
    public void forcedUpdateRefusesLoginAndOffersThePackage() {
        com.alibaba.fastjson.JSONObject latest = driver.server.model().appVersion();
        latest.put("version_no", 2);
        latest.put("version_name", "2.0");
        latest.put("url", "https://download.example/apk/magician.apk");
        latest.put("isforce", 1);
        latest.put("description", "必须升级");
        LoginActivity login = openLogin();
        fill(login, SHOP_CODE, MANAGER_PHONE, MANAGER_PASSWORD);
        AppDriver.tap(login, R.id.login_button_id);
        // The notice appears only after the login request, so the test waits for it instead of
        // reading it at once.
        assertTrue(AppDriver.waitFor(() -> AppDriver.shownDialog() != null, 10000));
        List<String> notice = AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView());
        // A forced notice offers the update without the later option, and the login is left
        // unfinished.
        assertTrue(notice.toString(), notice.contains("必须升级") && notice.contains("立即更新") && !notice.contains("稍后再说"));
        assertEquals(false, MagicianUserInfo.getInstance(AppDriver.app()).isLogin());
    }

    @Test
    public void cachedCrashLogIsUploadedAndCleared() {
        CrashHandler crashes = CrashHandler.getInstance();
        // writeLogFile is called by reflection to cache a log shaped like the one a crash would
        // write.
        ReflectionHelpers.callInstanceMethod(crashes, "writeLogFile",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"error_list\":[{\"exMsg\":\"NullPointerException\"}]}"));
        crashes.uploadLog();
        // uploadLog finishes in the background; the wait ends when the server holds exactly one
        // error log.
        assertTrue(AppDriver.waitFor(() -> driver.server.model().table("error_logs").size() == 1, 10000));
        assertEquals("NullPointerException", driver.server.model().table("error_logs").getJSONObject(0).getString("exMsg"));
    }
}
