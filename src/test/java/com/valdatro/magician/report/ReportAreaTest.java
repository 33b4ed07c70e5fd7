package com.valdatro.magician.report;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/** Steps the report, OA, duty and production jobs share: a home tab's tile, a list row's view. */
public abstract class ReportAreaTest extends AppFlowTest {

    /** Logs in as the manager, opens the tab and taps its tile named name; returns the screen it opens. */
    protected Activity openTile(int tabId, String name) {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ((RadioGroup) main.findViewById(R.id.rg_group)).check(tabId);
        driver.settle(300, 10000);
        tapItem(main.getWindow().getDecorView(), name);
        Activity screen = driver.follow(5000);
        driver.settle(500, 10000);
        return screen;
    }

    /** The page the screen's web view loaded, fetched as the web view does, with more query (a period) if given. */
    protected static String shownPage(Activity screen, String moreQuery) throws java.io.IOException {
        String url = shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl() + moreQuery;
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = page.getResponseCode() < 400 ? page.getInputStream() : page.getErrorStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    protected static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** Taps the row (or tile) of a list or grid that shows text, as the user's finger would. */
    protected static void tapItem(View root, String text) {
        AdapterView<?> list = listShowing(root, text);
        if (list == null) {
            throw new AssertionError("no row shows '" + text + "'");
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.findText(row, text) != null) {
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                AppDriver.idle();
                return;
            }
        }
    }

    private static AdapterView<?> listShowing(View v, String text) {
        if (v instanceof AdapterView && v.getVisibility() == View.VISIBLE && AppDriver.texts(v).contains(text)) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = listShowing(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with id in the row of a shown list whose texts contain text, as its adapter binds it. */
    protected static View inRow(View root, String text, int id) {
        AdapterView<?> list = listShowing(root, text);
        if (list == null) {
            throw new AssertionError("no row shows '" + text + "'");
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.texts(row).contains(text)) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row shows '" + text + "'");
    }
}
